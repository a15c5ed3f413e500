// Stand-in for the AI service (Remote Config AI_url, POST /ai-query), which can't be had here: a plain
// rule-based responder in the AiResponse shape {answer, diagram?, status, usedVectorKnowledge}. The opening
// (empty) query gets a greeting by the asker's name from the Firebase Database stand-in; "chart" queries with
// numbers get a {type:"chart", chartType pie|bar|line, chartData} diagram, "diagram"/"image" queries a
// {type:"image", url} diagram whose PNG this server draws and serves, and anything else a plain text answer.
package stubs.backend

import org.json.JSONArray
import org.json.JSONObject
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.nio.file.Files
import java.util.Locale
import java.util.UUID
import javax.imageio.ImageIO

internal object AiRoutes {
    private val COLORS = listOf("#3F51B5", "#E91E63", "#4CAF50", "#FF9800", "#9C27B0", "#00BCD4", "#795548", "#607D8B")

    /** POST /ai-query {uid, query, lastUserMessage, lastMessage} -> {answer, diagram, status, usedVectorKnowledge}. */
    fun query(r: Req): Resp {
        val j = r.json()
        val uid = j.optString("uid")
        val q = j.optString("query").trim()
        val lower = q.lowercase(Locale.ROOT)
        val name = if (uid.isEmpty()) "" else str(map(dbGet("users/$uid"))?.get("username"))
        val chart = if (Regex("\\b(chart|graph|plot)\\b").containsMatchIn(lower)) chartData(q) else null
        var diagram: JSONObject? = null
        val answer: String = when {
            q.isEmpty() -> "Hi ${name.ifEmpty { "there" }}! Ask me for a chart (\"pie chart of rent 500, food 300\") " +
                "or a diagram (\"diagram of idea -> post -> earn\")."
            chart != null -> {
                val (title, labels, values) = chart
                val type = when {
                    "pie" in lower -> "pie"
                    "line" in lower || "trend" in lower -> "line"
                    else -> "bar"
                }
                diagram = chartJson(type, title, labels, values)
                val parts = labels.zip(values).joinToString(", ") { (l, v) -> "$l ${fmt(v)}" }
                "Here is a $type chart of $title: $parts (total ${fmt(values.sum())})."
            }
            Regex("\\b(diagram|image|picture|flowchart|flow chart|draw)\\b").containsMatchIn(lower) -> {
                val steps = diagramSteps(q)
                diagram = JSONObject().put("type", "image").put("url", drawDiagram(steps))
                "Here is a diagram with ${steps.size} step${if (steps.size == 1) "" else "s"}: ${steps.joinToString(" → ")}."
            }
            else -> "I have no answer for \"$q\". I can draw charts of numbers you give and diagrams of steps."
        }
        return Resp.ok(JSONObject().put("answer", answer).put("diagram", diagram ?: JSONObject.NULL)
            .put("status", "ok").put("usedVectorKnowledge", false))
    }

    private fun fmt(v: Double) = if (v == Math.rint(v)) v.toLong().toString() else "%.2f".format(Locale.US, v)

    /** Label/value pairs from the query ("rent 500, food 300"), or null without numbers. */
    private fun chartData(q: String): Triple<String, List<String>, List<Double>>? {
        val subject = Regex("(?i)\\b(?:of|for|about|showing)\\b\\s*:?\\s*(.*)$").find(q)?.groupValues?.get(1)?.trim().orEmpty()
        val pairs = Regex("([\\p{L}][\\p{L} _-]*?)\\s*[:=]?\\s*(-?\\d+(?:\\.\\d+)?)").findAll(subject.ifEmpty { q })
            .map { it.groupValues[1].trim() to it.groupValues[2].toDouble() }
            .filter { it.first.isNotEmpty() }.toList()
        if (pairs.isEmpty()) return null
        val title = subject.substringBefore(':').takeIf { ':' in subject }?.trim()?.ifEmpty { null } ?: "your numbers"
        return Triple(title, pairs.map { it.first }, pairs.map { it.second })
    }

    private fun chartJson(type: String, title: String, labels: List<String>, values: List<Double>): JSONObject {
        val dataset = JSONObject().put("label", title).put("data", JSONArray(values))
            .put("backgroundColor", JSONArray(labels.indices.map { COLORS[it % COLORS.size] }))
            .put("borderColor", COLORS[0])
        return JSONObject().put("type", "chart").put("chartType", type).put("chartData", JSONObject()
            .put("data", JSONObject().put("labels", JSONArray(labels)).put("datasets", JSONArray().put(dataset)))
            .put("options", JSONObject().put("plugins", JSONObject().put("title", JSONObject().put("text", title)))))
    }

    /** Steps of "diagram of a -> b -> c" (also split on commas and "then"). */
    private fun diagramSteps(q: String): List<String> {
        val subject = Regex("(?i)\\b(?:of|for|showing|about)\\b\\s*:?\\s*(.*)$").find(q)?.groupValues?.get(1)?.trim()
            ?.ifEmpty { null } ?: q
        return subject.split(Regex("\\s*(?:->|→|=>|,|;|\\bthen\\b)\\s*")).map { it.trim() }.filter { it.isNotEmpty() }
            .take(8).ifEmpty { listOf(q) }
    }

    /** Draws the steps as boxes joined by arrows into a PNG under the file store; returns its URL. */
    private fun drawDiagram(steps: List<String>): String {
        System.setProperty("java.awt.headless", "true")
        val w = 600
        val boxH = 60
        val gap = 40
        val h = 40 + steps.size * boxH + (steps.size - 1) * gap
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        g.color = Color.WHITE
        g.fillRect(0, 0, w, h)
        g.stroke = BasicStroke(3f)
        steps.forEachIndexed { i, step ->
            val y = 20 + i * (boxH + gap)
            g.color = Color.decode(COLORS[i % COLORS.size])
            g.fillRoundRect(60, y, w - 120, boxH, 20, 20)
            try {
                g.color = Color.WHITE
                g.font = Font(Font.SANS_SERIF, Font.BOLD, 20)
                val text = if (step.length > 40) step.take(39) + "…" else step
                val tw = g.fontMetrics.stringWidth(text)
                g.drawString(text, (w - tw) / 2, y + boxH / 2 + 7)
            } catch (e: Throwable) {
                // No fonts on this machine: the boxes and arrows still show the steps' shape.
            }
            if (i < steps.size - 1) {
                g.color = Color.DARK_GRAY
                val x = w / 2
                g.drawLine(x, y + boxH, x, y + boxH + gap - 6)
                g.fillPolygon(intArrayOf(x - 8, x + 8, x), intArrayOf(y + boxH + gap - 12, y + boxH + gap - 12, y + boxH + gap), 3)
            }
        }
        g.dispose()
        val key = "ai/diagram_${UUID.randomUUID()}.png"
        val file = BackendServer.filesDir.resolve(key)
        Files.createDirectories(file.parent)
        Files.newOutputStream(file).use { ImageIO.write(img, "png", it) }
        return "${BackendServer.baseUrl}/files/$key"
    }
}
