// Stand-in for the app's own backend (see BackendServer) in front of the payment providers (PayPal, PhonePe),
// which are billing services: every order is created unpaid and stays unpaid; this stand-in takes no
// payment. Only a test's own call BackendServer.markPaid(orderId) marks one paid, and then the backend does
// what the provider's webhook would make it do. Payment pages are plain loopback pages on this server.
package stubs.backend

import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal object PaymentRoutes {

    /** An order the backend created at a provider. [draft] orders pay for a chat draft; others top up or buy coins. */
    class Order(
        val id: String,
        val gateway: String,            // "paypal" | "phonepe"
        val uid: String,                // the payer
        val amount: Double,
        val currency: String,
        val purpose: String,            // "buycoin" | "deposit" | "draft"
        val coins: Long = 0,
        val draft: Boolean = false,
        val influencerId: String = "",
        val messageId: String = "",
        @Volatile var paid: Boolean = false
    )

    val ORDERS = ConcurrentHashMap<String, Order>()

    private fun newOrderId(gateway: String) =
        (if (gateway == "paypal") "PAYPAL" else "PHONEPE") + UUID.randomUUID().toString().replace("-", "").take(16).uppercase()

    private fun payUrl(o: Order) = "${BackendServer.baseUrl}/pay/${o.gateway}/${o.id}"

    private fun ordersNode(o: Order) = "${o.gateway}_orders/${o.uid}/${o.id}"

    /** The PayPal Orders-v2 shape the callers read: {id, status, links:[{rel:"approve", href}]}. */
    private fun paypalOrderJson(o: Order) = JSONObject()
        .put("id", o.id)
        .put("status", if (o.paid) "COMPLETED" else "CREATED")
        .put("links", JSONArray()
            .put(JSONObject().put("rel", "self").put("href", "${BackendServer.baseUrl}/pay/paypal/${o.id}").put("method", "GET"))
            .put(JSONObject().put("rel", "approve").put("href", payUrl(o)).put("method", "GET")))

    /**
     * POST /api/phonepay/createOrder or /api/paypal/createOrder; {amount, uid, purpose buycoin|deposit,
     * coins?, currency}. Writes {gateway}_orders/{uid}/{orderId} {amount, currency, purpose, coins?,
     * status:"pending", createdAt}. PhonePe -> {success, orderId, paymentUrl}; PayPal -> {success, order}.
     */
    fun createOrder(r: Req, gateway: String): Resp {
        val j = r.json()
        val uid = j.requireString("uid")
        requireUser(uid)
        val amount = j.positiveAmount()
        val purpose = j.optString("purpose", "deposit")
        val coins = j.optLong("coins", 0)
        val currency = j.currency(if (gateway == "phonepe") "INR" else "USD")
        if (purpose != "buycoin" && purpose != "deposit") return Resp.json(400, err("Unknown purpose"))
        if (purpose == "buycoin" && coins <= 0) return Resp.json(400, err("coins must be positive"))
        if (gateway == "phonepe" && currency != "INR") return Resp.json(400, err("PhonePe takes INR only"))
        val o = Order(newOrderId(gateway), gateway, uid, amount, currency, purpose, coins)
        ORDERS[o.id] = o
        val record = mutableMapOf<String, Any?>(
            "orderId" to o.id, "amount" to amount, "currency" to currency, "purpose" to purpose,
            "gateway" to gateway, "status" to "pending", "createdAt" to System.currentTimeMillis()
        )
        if (purpose == "buycoin") record["coins"] = coins
        dbSet(ordersNode(o), record)
        return if (gateway == "paypal") {
            Resp.ok(JSONObject().put("success", true).put("orderId", o.id).put("order", paypalOrderJson(o)))
        } else {
            Resp.ok(JSONObject().put("success", true).put("orderId", o.id).put("paymentUrl", payUrl(o)))
        }
    }

    /**
     * POST /api/paypal/captureOrder {orderId, payerId}: a paid order -> {success:true, status:"COMPLETED"};
     * an unpaid one -> 422 {success:false, status:"NOT_PAID", error}; unknown -> 404.
     */
    fun capture(r: Req): Resp {
        val id = r.json().requireString("orderId")
        val o = ORDERS[id] ?: return Resp.json(404, err("Order not found"))
        if (!o.paid) return Resp.json(422, err("Order has not been paid").put("status", "NOT_PAID"))
        return Resp.ok(JSONObject().put("success", true).put("status", "COMPLETED").put("orderId", o.id))
    }

    /**
     * POST /api/{paypal|phonepay}/acceptDraft, Bearer (the brand); {brandId, influencerId, messageId, amount,
     * deliveryTime, currency, draftText}. The draft must be the influencer's draft in the brand's chat
     * (chats/{brandId}/{influencerId}/{messageId}) with that amount. Creates an unpaid order and the payment
     * records payments/brand/{brandId}/{orderId} and payments/influencer/{influencerId}/{orderId}
     * (status "pending"). -> {success, orderId, amount, currency, approvalUrl | paymentUrl + phonepeOrderId}.
     */
    fun acceptDraft(r: Req, gateway: String): Resp {
        val (j, brandId) = ownBody(r, "brandId")
        val influencerId = j.requireString("influencerId")
        val messageId = j.requireString("messageId")
        val amount = j.positiveAmount()
        val currency = j.currency(if (gateway == "phonepe") "INR" else "USD")
        requireUser(influencerId)
        val draft = map(dbGet("chats/$brandId/$influencerId/$messageId"))
            ?: throw Fail(404, err("Draft not found"))
        if (str(draft["senderId"]) != influencerId) throw Fail(400, err("This draft was not sent by the influencer"))
        if (draft["amount"] != null && Math.abs(num(draft["amount"]) - amount) > 0.001) {
            throw Fail(400, err("Amount does not match the draft"))
        }
        // One open order per draft: a paid one ends it, an unpaid earlier one is replaced.
        for (old in ORDERS.values.filter { it.draft && it.messageId == messageId && it.uid == brandId }) {
            if (old.paid) throw Fail(409, err("This draft has already been paid"))
            ORDERS.remove(old.id)
            dbUpdate(mapOf("payments/brand/$brandId/${old.id}" to null, "payments/influencer/$influencerId/${old.id}" to null))
        }
        val o = Order(newOrderId(gateway), gateway, brandId, amount, currency, "draft",
            draft = true, influencerId = influencerId, messageId = messageId)
        ORDERS[o.id] = o
        val now = System.currentTimeMillis()
        val record = mapOf(
            "orderId" to o.id,
            "brandId" to brandId,
            "influencerId" to influencerId,
            "messageId" to messageId,
            "draftMessageId" to messageId,
            "draftText" to j.optString("draftText", str(draft["messageText"])),
            "deliveryTime" to j.optString("deliveryTime", str(draft["deliveryTime"])),
            "amount" to amount,
            "currency" to currency,
            "paymentGateway" to gateway,
            "purpose" to "draft",
            "status" to "pending",
            "createdAt" to now,
            "updatedAt" to now,
            "timestamp" to now
        )
        dbUpdate(mapOf("payments/brand/$brandId/${o.id}" to record, "payments/influencer/$influencerId/${o.id}" to record))
        val resp = JSONObject().put("success", true).put("orderId", o.id).put("amount", amount).put("currency", currency)
        if (gateway == "paypal") resp.put("approvalUrl", payUrl(o)).put("order", paypalOrderJson(o))
        else resp.put("paymentUrl", payUrl(o)).put("phonepeOrderId", o.id)
        return Resp.ok(resp)
    }

    /**
     * POST /api/{paypal|phonepay}/approve, Bearer; {brandId, influencerId, orderId, deliveryId, ...}.
     * The brand approves submitted work at any time; the influencer (WorkSubmissionAdapter) only once
     * auto_approve_hours have passed since submission. Needs status "completed" and workStatus "submitted".
     * Releases the amount to the influencer's wallet (INR earning / USD dollarBalance), counts one more
     * completed campaign for them, and sets workStatus "approved", approved:true on both payment records.
     * -> {success:true, message} or {success:false, error}.
     */
    fun approve(r: Req): Resp {
        val caller = requireUid(r)
        val j = r.json()
        val brandId = j.requireString("brandId")
        val influencerId = j.requireString("influencerId")
        val orderId = j.requireString("orderId")
        if (caller != brandId && caller != influencerId) throw Fail(403, err("Access denied"))
        val rec = map(dbGet("payments/brand/$brandId/$orderId")) ?: return Resp.ok(err("Payment not found"))
        if (str(rec["influencerId"]) != influencerId) return Resp.ok(err("Payment belongs to another influencer"))
        if (str(rec["status"]) != "completed") return Resp.ok(err("Payment is not completed"))
        when (str(rec["workStatus"])) {
            "submitted" -> Unit
            "approved" -> return Resp.ok(err("Work already approved"))
            else -> return Resp.ok(err("Work has not been submitted"))
        }
        val now = System.currentTimeMillis()
        if (caller == influencerId && caller != brandId) {
            val submittedAt = num(rec["submittedAt"] ?: rec["updatedAt"]).toLong()
            val due = submittedAt + (BackendServer.autoApproveHours * 3_600_000).toLong()
            if (submittedAt == 0L || now < due) return Resp.ok(err("Auto-approval time has not been reached"))
        }
        val amount = num(rec["amount"])
        val field = balanceField(str(rec["currency"]).ifEmpty { "INR" })
        val influencer = requireUser(influencerId)
        val updates = mutableMapOf<String, Any?>(
            "users/$influencerId/$field" to money(num(influencer[field]) + amount),
            "users/$influencerId/completedCampaigns" to num(influencer["completedCampaigns"]).toLong() + 1
        )
        for (side in listOf("brand/$brandId", "influencer/$influencerId")) {
            updates["payments/$side/$orderId/workStatus"] = "approved"
            updates["payments/$side/$orderId/approved"] = true
            updates["payments/$side/$orderId/approvedAt"] = now
            updates["payments/$side/$orderId/updatedAt"] = now
        }
        dbUpdate(updates)
        return Resp.ok(JSONObject().put("success", true).put("message", "Work approved. Payment released.")
            .put("orderId", orderId))
    }

    /** The provider's webhook after a test's markPaid: records, coins/balance, draft payment status. */
    fun markPaid(orderId: String) {
        val o = ORDERS[orderId] ?: throw IllegalArgumentException("unknown order $orderId")
        if (o.paid) return
        val now = System.currentTimeMillis()
        val updates = mutableMapOf<String, Any?>()
        if (o.draft) {
            for (side in listOf("brand/${o.uid}", "influencer/${o.influencerId}")) {
                updates["payments/$side/${o.id}/status"] = "completed"
                updates["payments/$side/${o.id}/workStatus"] = "working"
                updates["payments/$side/${o.id}/paidAt"] = now
                updates["payments/$side/${o.id}/updatedAt"] = now
            }
        } else {
            val user = requireUser(o.uid)
            updates["${ordersNode(o)}/status"] = "success"
            updates["${ordersNode(o)}/paidAt"] = now
            if (o.purpose == "buycoin") {
                updates["users/${o.uid}/coins"] = num(user["coins"]).toLong() + o.coins
                // What the user has put into coins, INR under investment and USD under investment2
                // (the task dashboard and home's top brands read them).
                val invested = if (o.currency == "USD") "investment2" else "investment"
                updates["users/${o.uid}/$invested"] = num(user[invested]).toLong() + Math.round(o.amount)
            } else {
                val field = balanceField(o.currency)
                updates["users/${o.uid}/$field"] = money(num(user[field]) + o.amount)
            }
        }
        dbUpdate(updates)
        o.paid = true
    }

    /**
     * GET /pay/{gateway}/{orderId}: the provider's payment page. It takes no payment; once the order is
     * paid (markPaid) it links to the return URL the WebView activities watch for.
     */
    fun payPage(path: String): Resp {
        val id = path.substringAfterLast('/')
        val o = ORDERS[id] ?: return Resp.html(404, "<p>Unknown order.</p>")
        val sym = if (o.currency == "USD") "$" else "₹"
        val what = "<p>Order ${o.id}: $sym${"%.2f".format(o.amount)} (${o.purpose})</p>"
        if (!o.paid) return Resp.html(200, "$what<p>Awaiting payment. This test payment page takes no payment.</p>")
        val back = if (o.gateway == "paypal") {
            "${BackendServer.baseUrl}/paypal/payment-success?token=${o.id}&PayerID=PAYER${o.uid.hashCode().toUInt()}"
        } else {
            "${BackendServer.baseUrl}/phonepe/payment-success?orderId=${o.id}"
        }
        return Resp.html(200, "$what<p>Paid.</p><p><a id=\"return\" href=\"$back\">Return to the app</a></p>")
    }
}
