/*
 * A plain holder that fastjson fills from one catalogue entry by matching its field names to the
 * entry's keys.
 */
package com.zenrezo.game.pay;

/** One good of the catalogue (assets/goods.json). */
public class PayBaseInfo {
    /** The game's product id, a decimal string. */
    public String productId;
    public String goodsName;
    /** The order amount, which is also the key of a price tier. */
    public double price;
}
