// Stand-in for the app's own backend (see BackendServer): the ID scanner (RoboticScannerFragment).
// Scanning one's own custom ID pays SCAN_REWARD_COINS once per SCAN_PERIOD (timer in users/{uid}/rewardTimer);
// scanning someone else's ID costs the scanner PENALTY_COINS. Campaign rewards 10/35/50/150 need that many
// completed campaigns; activating one sets users/{uid}/campaigns/offerN = true with its timers
// CompletedCampaignN (end of the active period) and campaignCooldownN (end of the cooldown), the keys the
// admin offer screen (UsersRepository) reads and clears. Each call names its user by the Bearer ID token, and the
// uid in the body must be that user's.
package stubs.backend

import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object ScannerRoutes {
    const val SCAN_REWARD_COINS = 10L
    const val PENALTY_COINS = 10L
    private const val DAY = 86_400_000L
    const val SCAN_PERIOD = 7 * DAY
    const val REWARD_ACTIVE = 30 * DAY
    const val REWARD_COOLDOWN = 30 * DAY
    private val REWARD_LEVELS = listOf(10L, 35L, 50L, 150L)

    private fun findByCustomId(customId: String): Pair<String, Map<String, Any?>>? =
        map(dbGet("users")).orEmpty().entries.firstNotNullOfOrNull { (uid, node) ->
            val u = map(node)
            if (u != null && str(u["customUid"]).equals(customId, ignoreCase = true)) uid to u else null
        }

    /**
     * POST /api/dalrovan-id/scan-id {customId, scannerUserId}.
     * Own ID: {success:true, data:{userId, username, coins, earning, experience, availability, monthlyWork,
     * status, completedCampaigns, profileImage, timerExpired, coinsAdded, daysLeft, newCoins, nextRewardIn}}.
     * Someone else's: {success:false, message:"You can only scan your own ID", data:{coinsDeducted, newBalance}}.
     * Unknown ID: {success:false, message:"Invalid ID"}.
     */
    fun scanId(r: Req): Resp {
        val (j, scannerId) = ownBody(r, "scannerUserId")
        val customId = j.optString("customId").trim()
        val scanner = requireUser(scannerId)
        val found = findByCustomId(customId) ?: return Resp.ok(err("Invalid ID"))
        if (found.first != scannerId) {
            val coins = num(scanner["coins"]).toLong()
            val deducted = minOf(PENALTY_COINS, coins)
            dbSet("users/$scannerId/coins", coins - deducted)
            return Resp.ok(err("You can only scan your own ID")
                .put("data", JSONObject().put("coinsDeducted", deducted).put("newBalance", coins - deducted)))
        }
        val user = found.second
        val now = System.currentTimeMillis()
        val coins = num(user["coins"]).toLong()
        val timer = (user["rewardTimer"] as? Number)?.toLong() ?: 0L
        val expired = timer <= now
        val newCoins = if (expired) coins + SCAN_REWARD_COINS else coins
        val next = if (expired) now + SCAN_PERIOD else timer
        if (expired) dbUpdate(mapOf("users/$scannerId/coins" to newCoins, "users/$scannerId/rewardTimer" to next))
        val daysLeft = ((next - now + DAY - 1) / DAY).toInt()
        val signupStatus = str(dbGet("signup/$scannerId/status"))
        val data = JSONObject()
            .put("userId", scannerId)
            .put("username", str(user["username"]))
            .put("coins", coins)
            .put("earning", num(user["earning"]).toLong())
            .put("experience", str(user["experience"]).ifEmpty { "N/A" })
            .put("availability", str(user["availability"]).ifEmpty { "N/A" })
            .put("monthlyWork", str(user["monthlyWork"]).ifEmpty { "N/A" })
            .put("status", signupStatus.ifEmpty { str(user["status"]).ifEmpty { "N/A" } })
            .put("completedCampaigns", num(user["completedCampaigns"]).toLong())
            .put("profileImage", str(user["profileImage"]))
            .put("timerExpired", expired)
            .put("coinsAdded", if (expired) SCAN_REWARD_COINS else 0L)
            .put("daysLeft", daysLeft)
            .put("newCoins", newCoins)
            .put("nextRewardIn", "$daysLeft days (${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(next))})")
        return Resp.ok(JSONObject().put("success", true).put("data", data))
    }

    /**
     * POST /api/dalrovan-id/check-campaign-eligibility {userId, customId}
     * -> {success:true, data:{eligibleRewards:["10",...], completedCampaigns}} or {success:false, message}.
     */
    fun eligibility(r: Req): Resp {
        val (j, uid) = ownBody(r, "userId")
        val user = requireUser(uid)
        if (!str(user["customUid"]).equals(j.optString("customId").trim(), ignoreCase = true)) {
            return Resp.ok(err("Invalid ID"))
        }
        val completed = num(user["completedCampaigns"]).toLong()
        val eligible = JSONArray()
        REWARD_LEVELS.filter { completed >= it }.forEach { eligible.put(it.toString()) }
        return Resp.ok(JSONObject().put("success", true)
            .put("data", JSONObject().put("eligibleRewards", eligible).put("completedCampaigns", completed)))
    }

    /**
     * POST /api/dalrovan-id/apply-reward {userId, customId, rewardType "10"|"35"|"50"|"150"}
     * -> {success:true, data:{rewardMessage}}; {success:false, message:"Reward already active"|"Reward in
     * cooldown", data:{remainingTime (ms)}}; {success:false, message} when not eligible.
     * customId must be the user's own custom ID (the one just scanned).
     */
    fun applyReward(r: Req): Resp {
        val (j, uid) = ownBody(r, "userId")
        val level = j.optString("rewardType").trim().toLongOrNull()
        if (level == null || level !in REWARD_LEVELS) return Resp.ok(err("Unknown reward type"))
        val user = requireUser(uid)
        if (!str(user["customUid"]).equals(j.optString("customId").trim(), ignoreCase = true)) return Resp.ok(err("Invalid ID"))
        val completed = num(user["completedCampaigns"]).toLong()
        if (completed < level) return Resp.ok(err("Not eligible: $completed completed campaigns, $level required"))
        val campaigns = map(user["campaigns"]).orEmpty()
        val now = System.currentTimeMillis()
        val activeUntil = (campaigns["CompletedCampaign$level"] as? Number)?.toLong() ?: 0L
        val cooldownUntil = (campaigns["campaignCooldown$level"] as? Number)?.toLong() ?: 0L
        if (activeUntil > now) {
            return Resp.ok(err("Reward already active").put("data", JSONObject().put("remainingTime", activeUntil - now)))
        }
        if (cooldownUntil > now) {
            return Resp.ok(err("Reward in cooldown").put("data", JSONObject().put("remainingTime", cooldownUntil - now)))
        }
        val end = now + REWARD_ACTIVE
        dbUpdate(mapOf(
            "users/$uid/campaigns/offer$level" to true,
            "users/$uid/campaigns/CompletedCampaign$level" to end,
            "users/$uid/campaigns/campaignCooldown$level" to end + REWARD_COOLDOWN
        ))
        val what = when (level) {
            10L -> "10% off coin packs"
            35L -> "30% off coin packs"
            50L -> "free campaign posts and applications"
            else -> "the 150 campaigns pass"
        }
        val until = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(end))
        return Resp.ok(JSONObject().put("success", true).put("data", JSONObject()
            .put("rewardMessage", "Reward $level activated: $what until $until")
            .put("expiresAt", end)))
    }
}
