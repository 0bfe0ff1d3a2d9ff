/*
 * Reads goods from the bundled JSON catalogue, maps a price to a tier product id, and builds the
 * JSON the game gets on delivery. getPayInfo opens and parses goods.json again on every call, so
 * nothing is cached, and the catalogue has to be an object keyed by the decimal payId. The helpers
 * are independent and share only the TIER_PRICES table.
 */
package com.zenrezo.game.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import org.cocos2dx.cpp.AppActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class PayBaseUtil {
    /** The prices of the tiers whose product ids are 50001 to 50006, in that order. */
    private static final double[] TIER_PRICES = {6, 30, 68, 128, 328, 648};

    /** The good of the catalogue under payId, or null for an unknown payId. */
    public static PayBaseInfo getPayInfo(int payId) {
        // This goes through AppActivity.instance, so it only works after AppActivity.onCreate has
        // run; try-with-resources closes the stream.
        try (InputStream in = AppActivity.instance.getAssets().open("goods.json")) {
            JSONObject good = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject(String.valueOf(payId));
            return good == null ? null : good.toJavaObject(PayBaseInfo.class);
        } catch (IOException e) {
            // An unreadable asset surfaces as an unchecked exception, so a null return still means
            // only an unknown payId.
            throw new IllegalStateException("the goods catalogue can't be read", e);
        }
    }

    /** The product id of the lowest tier that covers the price; the top tier for any higher price. */
    public static String getProductTypeFromPrice(double price) {
        int tier = 0;
        // For example, price 68 passes 6 and 30 and stops at index 2, giving 50003. Price 1000
        // runs to the last index, 5, giving 50006, and price 0 gives 50001.
        while (tier < TIER_PRICES.length - 1 && TIER_PRICES[tier] < price) {
            tier++;
        }
        return String.valueOf(50001 + tier);
    }

    /** The JSON that the game gets with a delivered purchase. */
    public static String makeBackJson(boolean isRestore, String orderId, String receipt, String goodsName) {
        // LinkedHashMap keeps insertion order, so the JSON always reads isRestore, orderId,
        // receipt, goodsName, which the tests match as text.
        Map<String, Object> back = new LinkedHashMap<>();
        back.put("isRestore", isRestore);
        back.put("orderId", orderId);
        back.put("receipt", receipt);
        back.put("goodsName", goodsName);
        // WriteMapNullValue writes null values as explicit nulls instead of dropping their keys,
        // so all four fields are always present.
        return JSON.toJSONString(back, SerializerFeature.WriteMapNullValue);
    }
}
