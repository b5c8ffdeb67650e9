package com.norleren.comic.cache.sqlite

import android.content.ContentValues
import android.database.Cursor
import app.layout.PaymentOrder

class AppPayOrderStore: IStore {
    companion object {
        @JvmField
        val createTableSql = "CREATE TABLE payment_order(" +
                "skuId TEXT NOT NULL, " +
                "id TEXT NOT NULL, " +
                "coin INTEGER NOT NULL, " +
                "premium INTEGER NOT NULL, " +
                "price TEXT NOT NULL," +
                "createTime INTEGER NOT NULL, " +
                "status INTEGER NOT NULL, " +
                "statusDesc TEXT NOT NULL, " +
                "expiryTime INTEGER NOT NULL, " +
                "channel INTEGER NOT NULL, " +
                "orderType INTEGER NOT NULL, " +
                "purchaseToken TEXT NOT NULL, " +
                "PRIMARY KEY(skuId)" +
                ")"
        @JvmField
        val selectByIdSql = "SELECT * FROM payment_order WHERE skuId=?"

        @JvmStatic
        fun getCreateTableSql(): String = createTableSql

        @JvmStatic
        fun getSelectByIdSql(): String = selectByIdSql

        @JvmStatic
        fun toContentValues(order: PaymentOrder): ContentValues = ContentValues().apply {
            put("skuId", order.skuId)
            put("id", order.id)
            put("coin", order.coin)
            put("premium", order.premium)
            put("price", order.price.toString())
            put("createTime", order.createTime)
            put("status", order.status)
            put("statusDesc", order.statusDesc)
            put("expiryTime", order.expiryTime)
            put("channel", order.channel)
            put("orderType", order.orderType)
            put("purchaseToken", order.purchaseToken)
        }

        @JvmStatic
        fun fromCursor(cursor: Cursor?): PaymentOrder {
            // A fresh query cursor sits before the first row until moveToFirst or moveToNext is
            // called, so passing it unmoved, closed or past the end throws here instead of reading
            // garbage.
            if (cursor == null || cursor.isClosed || cursor.isAfterLast || cursor.isBeforeFirst) {
                throw IllegalStateException("cursor cannot read.")
            }

            val skuId = cursor.getString(cursor.getColumnIndex("skuId"))
            val id = cursor.getString(cursor.getColumnIndex("id"))
            val coin = cursor.getInt(cursor.getColumnIndex("coin"))
            val premium = cursor.getInt(cursor.getColumnIndex("premium"))
            val price = cursor.getString(cursor.getColumnIndex("price")).toDouble()
            val createTime = cursor.getInt(cursor.getColumnIndex("createTime"))
            val status = cursor.getInt(cursor.getColumnIndex("status"))
            val statusDesc = cursor.getString(cursor.getColumnIndex("statusDesc"))
            val expiryTime = cursor.getInt(cursor.getColumnIndex("expiryTime"))
            val channel = cursor.getString(cursor.getColumnIndex("channel"))
            val orderType = cursor.getInt(cursor.getColumnIndex("orderType"))
            val purchaseToken = cursor.getString(cursor.getColumnIndex("purchaseToken"))

            return PaymentOrder(
                skuId = skuId,
                id = id,
                coin = coin,
                premium = premium,
                price = price,
                createTime = createTime,
                status = status,
                statusDesc = statusDesc,
                expiryTime = expiryTime,
                channel = channel,
                orderType = orderType,
                purchaseToken = purchaseToken
            )
        }
    }
}
