// Stand-in for the app's own backend (see BackendServer): coin transfers, coin-market trade orders,
// withdrawal requests and store advertisement campaigns, written to the Firebase Database stand-in.
// Balances never go below zero: users/{uid}/coins, earning (INR) and dollarBalance (USD).
package stubs.backend

import org.json.JSONObject

internal object WalletRoutes {

    /** POST /api/transferCoins, Bearer; {senderId, receiverId, amount} -> {success, message, senderCoins}. */
    fun transferCoins(r: Req): Resp {
        val (j, senderId) = ownBody(r, "senderId")
        val receiverId = j.requireString("receiverId")
        val amount = j.optLong("amount", 0)
        if (amount <= 0) throw Fail(400, err("Amount must be positive"))
        if (receiverId == senderId) throw Fail(400, err("You cannot send coins to yourself"))
        val sender = requireUser(senderId)
        val receiver = (map(dbGet("users/$receiverId"))) ?: throw Fail(404, err("Receiver not found"))
        val senderCoins = num(sender["coins"]).toLong()
        if (senderCoins < amount) throw Fail(400, err("Insufficient coins"))
        dbUpdate(mapOf(
            "users/$senderId/coins" to senderCoins - amount,
            "users/$receiverId/coins" to num(receiver["coins"]).toLong() + amount
        ))
        return Resp.ok(JSONObject().put("success", true).put("message", "$amount coins transferred")
            .put("senderCoins", senderCoins - amount))
    }

    /**
     * POST /api/tradeOrders/create, Bearer; {userId, username, customUid, coinQty, amount, type buy|sell,
     * currency INR|USD, country}. The poster must hold what they offer (coins to sell, money to buy with).
     * Writes trade/{userId}/{orderId} with status "hold" (open). -> {success, orderId}
     */
    fun tradeCreate(r: Req): Resp {
        val (j, userId) = ownBody(r, "userId")
        val qty = j.optLong("coinQty", 0)
        val amount = j.optDouble("amount", 0.0)
        val type = j.optString("type").lowercase()
        if (qty <= 0 || !(amount > 0)) throw Fail(400, err("Coin quantity and amount must be positive"))
        if (type != "buy" && type != "sell") throw Fail(400, err("Type must be buy or sell"))
        val currency = j.currency("INR")
        val user = requireUser(userId)
        if (type == "sell" && num(user["coins"]) < qty) throw Fail(400, err("Insufficient coins"))
        if (type == "buy" && num(user[balanceField(currency)]) < amount) throw Fail(400, err("Insufficient balance"))
        val orderId = pushKey("trade/$userId")
        dbSet("trade/$userId/$orderId", mapOf(
            "orderId" to orderId,
            "userId" to userId,
            "username" to j.optString("username", str(user["username"])),
            "customUid" to j.optString("customUid", str(user["customUid"])),
            "coinQty" to qty,
            "amount" to amount,
            "type" to type,
            "currency" to currency,
            "country" to j.optString("country"),
            "status" to "hold",
            "createdAt" to System.currentTimeMillis()
        ))
        return Resp.ok(JSONObject().put("success", true).put("orderId", orderId))
    }

    /**
     * POST /api/tradeOrders/accept, Bearer; {currentUserId, orderId, orderOwnerId}. Moves the coins and the
     * money between owner and acceptor (both must hold enough) and completes the order.
     * -> {success, currency, orderId}; 400 {error} when it can't be done.
     */
    fun tradeAccept(r: Req): Resp {
        val (j, acceptorId) = ownBody(r, "currentUserId")
        val orderId = j.requireString("orderId")
        val ownerId = j.requireString("orderOwnerId")
        val order = map(dbGet("trade/$ownerId/$orderId")) ?: throw Fail(400, err("Order not found"))
        if (str(order["status"]) != "hold") throw Fail(400, err("Order is no longer open"))
        if (acceptorId == ownerId) throw Fail(400, err("You cannot accept your own order"))
        val qty = num(order["coinQty"]).toLong()
        val amount = num(order["amount"])
        val currency = str(order["currency"]).ifEmpty { "INR" }
        val field = balanceField(currency)
        val owner = requireUser(ownerId)
        val acceptor = requireUser(acceptorId)
        // The coin seller gives coins and gets the money; the buyer pays and gets the coins.
        val (seller, sellerId, buyer, buyerId) =
            if (str(order["type"]) == "sell") Quad(owner, ownerId, acceptor, acceptorId)
            else Quad(acceptor, acceptorId, owner, ownerId)
        val sellerCoins = num(seller["coins"]).toLong()
        val buyerMoney = num(buyer[field])
        if (sellerCoins < qty) {
            throw Fail(400, err(if (sellerId == acceptorId) "Insufficient coins" else "Seller no longer has enough coins"))
        }
        if (buyerMoney < amount) {
            throw Fail(400, err(if (buyerId == acceptorId) "Insufficient balance" else "Buyer no longer has enough balance"))
        }
        val now = System.currentTimeMillis()
        dbUpdate(mapOf(
            "users/$sellerId/coins" to sellerCoins - qty,
            "users/$buyerId/coins" to num(buyer["coins"]).toLong() + qty,
            "users/$buyerId/$field" to money(buyerMoney - amount),
            "users/$sellerId/$field" to money(num(seller[field]) + amount),
            "trade/$ownerId/$orderId/status" to "complete",
            "trade/$ownerId/$orderId/acceptedBy" to acceptorId,
            "trade/$ownerId/$orderId/acceptedByUsername" to str(acceptor["username"]),
            "trade/$ownerId/$orderId/completedAt" to now
        ))
        return Resp.ok(JSONObject().put("success", true).put("currency", currency).put("orderId", orderId))
    }

    private data class Quad(
        val seller: Map<String, Any?>, val sellerId: String,
        val buyer: Map<String, Any?>, val buyerId: String
    )

    /**
     * POST /api/withdraw, Bearer; {uid, accountHolder, accountNumber, ifscCode, amount, paymentMethod
     * bank|paypal|payoneer, currency, paypalEmail?, payoneerEmail?, originalBalance, newBalance}.
     * Writes withdrawRequests/{uid}/{id} with status "pending"; the balance is deducted by the admin's
     * approval, so the amount plus other pending requests must fit the current balance.
     */
    fun withdraw(r: Req): Resp {
        val (j, uid) = ownBody(r, "uid")
        val amount = j.positiveAmount()
        val method = j.optString("paymentMethod")
        if (method !in setOf("bank", "paypal", "payoneer")) throw Fail(400, err("Unknown payment method"))
        val currency = j.currency("INR")
        when (method) {
            "bank" -> if (j.optString("accountHolder").isBlank() || j.optString("accountNumber").isBlank() ||
                j.optString("ifscCode").isBlank()) throw Fail(400, err("Bank details are required"))
            "paypal" -> j.requireString("paypalEmail")
            "payoneer" -> j.requireString("payoneerEmail")
        }
        val user = requireUser(uid)
        val balance = num(user[balanceField(currency)])
        val pending = map(dbGet("withdrawRequests/$uid")).orEmpty().values.mapNotNull { map(it) }
            .filter { str(it["status"]) == "pending" && str(it["currency"]).uppercase() == currency }
            .sumOf { num(it["amount"]) }
        if (pending + amount > balance) throw Fail(400, err("Insufficient balance"))
        val id = pushKey("withdrawRequests/$uid")
        val record = mutableMapOf<String, Any?>(
            "uid" to uid,
            "amount" to amount,
            "paymentMethod" to method,
            "currency" to currency,
            "accountHolder" to j.optString("accountHolder"),
            "accountNumber" to j.optString("accountNumber"),
            "ifscCode" to j.optString("ifscCode"),
            "status" to "pending",
            "createdAt" to System.currentTimeMillis()
        )
        if (method == "paypal") record["paypalEmail"] = j.optString("paypalEmail")
        if (method == "payoneer") record["payoneerEmail"] = j.optString("payoneerEmail")
        dbSet("withdrawRequests/$uid/$id", record)
        return Resp.ok(JSONObject().put("success", true).put("withdrawId", id))
    }

    /** GET /api/store/advertisement/store/{uid} -> {storeName, ownerName, description} from Stores/{uid}; 404 if none. */
    fun storeForAd(uid: String): Resp {
        val store = map(dbGet("Stores/$uid")) ?: return Resp.json(404, err("Store not found"))
        return Resp.ok(JSONObject()
            .put("storeName", str(store["storeName"]))
            .put("ownerName", str(store["ownerName"]))
            .put("description", str(store["description"])))
    }

    /**
     * POST /api/store/advertisement/create-campaign; {userId, storeName, ownerName, description,
     * dailyBudget, days, totalAmount, currency, sponsored}. Charges dailyBudget x days to the wallet of that
     * currency and writes advertisement/{userId}/{campaignId} (status "active", startTime, endTime).
     * -> {success:true, message, campaignId} or {success:false, message:"Insufficient balance"}.
     */
    fun createAdCampaign(r: Req): Resp {
        val j = r.json()
        val userId = j.requireString("userId")
        val currency = j.currency("INR")
        val daily = j.optDouble("dailyBudget", 0.0)
        val days = j.optInt("days", 0)
        val minBudget = if (currency == "INR") 10.0 else 0.15
        if (days < 1 || !(daily >= minBudget)) {
            return Resp.ok(err("Minimum daily budget is ${if (currency == "INR") "₹10" else "$0.15"} for at least 1 day"))
        }
        val user = requireUser(userId)
        if (dbGet("Stores/$userId") == null) return Resp.ok(err("Create a store first"))
        val total = Math.round(daily * days * 100) / 100.0
        val field = balanceField(currency)
        val balance = num(user[field])
        if (balance < total) return Resp.ok(err("Insufficient balance"))
        val now = System.currentTimeMillis()
        val id = pushKey("advertisement/$userId")
        dbUpdate(mapOf(
            "users/$userId/$field" to money(balance - total),
            "advertisement/$userId/$id" to mapOf(
                "campaignId" to id,
                "userId" to userId,
                "storeName" to j.optString("storeName"),
                "ownerName" to j.optString("ownerName"),
                "description" to j.optString("description"),
                "dailyBudget" to daily,
                "days" to days,
                "totalAmount" to total,
                "currency" to currency,
                "sponsored" to true,
                "status" to "active",
                "startTime" to now,
                "endTime" to now + days * 86_400_000L,
                "createdAt" to now
            )
        ))
        return Resp.ok(JSONObject().put("success", true).put("message", "Campaign created").put("campaignId", id))
    }
}
