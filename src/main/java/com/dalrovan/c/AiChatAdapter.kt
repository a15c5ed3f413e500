/*
 * Turns a list of chat messages into RecyclerView rows of five kinds: plain text, pie chart, bar
 * chart, line chart or remote image. getItemViewType reads each message's diagram JSON to choose
 * the kind, and onCreateViewHolder inflates the layout for that kind. onBindViewHolder then reads
 * the same JSON again to fill the row, and on missing or malformed data it hides the chart or
 * image and adds an error note to the message text. Every row kind gets its bubble background and
 * its side from setupGravityAndBackground, based on message.isUser.
 */
package com.dalrovan.c

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.utils.ColorTemplate

/**
 * Each holder type below matches one view type constant. onCreateViewHolder and onBindViewHolder
 * depend on that pairing: a constant with no branch in onCreateViewHolder becomes a TextViewHolder
 * and is bound as plain text.
 */
class AiChatAdapter(
    private val messages: List<ChatMessage>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are RecyclerView view type keys, so they must stay distinct. VIEW_TYPE_TEXT is also
     * the fallback for every message this adapter cannot classify.
     */
    companion object {
        private const val VIEW_TYPE_TEXT = 0
        private const val VIEW_TYPE_PIE_CHART = 1
        private const val VIEW_TYPE_IMAGE = 2
        private const val VIEW_TYPE_BAR_CHART = 3
        private const val VIEW_TYPE_LINE_CHART = 4
    }
    /**
     * The decision uses only two string fields, and optString with an empty default means missing
     * keys never throw here. For example, {"type":"chart","chartType":"radar"} and
     * {"type":"chart"} both become text rows, so only the message text is shown. Whether chartData
     * is present is not checked here; it is checked later during binding.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        return if (message.diagram != null) {
            val type = message.diagram.optString("type", "")
            val chartType = message.diagram.optString("chartType", "")
            when {
                // "image" is tested first, so an image diagram is an image row whatever its
                // chartType says.
                type == "image" -> VIEW_TYPE_IMAGE
                type == "chart" && chartType == "pie" -> VIEW_TYPE_PIE_CHART
                type == "chart" && chartType == "bar" -> VIEW_TYPE_BAR_CHART
                type == "chart" && chartType == "line" -> VIEW_TYPE_LINE_CHART
                else -> VIEW_TYPE_TEXT
            }
        } else {
            VIEW_TYPE_TEXT
        }
    }

    /**
     * The layout is chosen by viewType alone. Each inflated layout must contain the ids the
     * matching holder looks up, or creating the holder fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PIE_CHART -> PieChartViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_ai_diagram_pie, parent, false)
            )
            VIEW_TYPE_BAR_CHART -> BarChartViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_ai_diagram_bar, parent, false)
            )
            VIEW_TYPE_LINE_CHART -> LineChartViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_ai_diagram_line, parent, false)
            )
            VIEW_TYPE_IMAGE -> ImageViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_ai_image, parent, false)
            )
            else -> TextViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_ai_text, parent, false)
            )
        }
    }

    /**
     * Holders are recycled between positions, so each branch sets the message text, the background
     * and the visibility of the chart or image again on every bind. A row that showed an error
     * before can therefore render normally when reused. Because messageText is reset first, error
     * notes are never appended twice.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        when (holder) {
            is TextViewHolder -> {
                holder.messageText.text = message.text
                setupGravityAndBackground(holder.container, holder.messageText, message.isUser)
            }
            is PieChartViewHolder -> {
                holder.messageText.text = message.text
                setupGravityAndBackground(holder.container, holder.messageText, message.isUser)
                message.diagram?.let {
                    // This check repeats the type test from getItemViewType and also requires
                    // chartData. Any failure goes to the else branch, which hides the chart
                    // instead of throwing.
                    if (it.optString("type") == "chart" && it.optString("chartType") == "pie" && it.has("chartData")) {
                        try {
                            // getJSONObject and getJSONArray throw when a key is missing or has
                            // the wrong type. All such failures, including an empty datasets array
                            // at index 0 or a non-numeric value, land in the catch below.
                            val chartDataJson = it.getJSONObject("chartData")
                            val data = chartDataJson.getJSONObject("data")
                            val labels = data.getJSONArray("labels").let { labelsArray ->
                                List(labelsArray.length()) { i -> labelsArray.getString(i) }
                            }
                            // Only the first dataset is drawn. Any further datasets in the JSON
                            // are ignored.
                            val dataset = data.getJSONArray("datasets").getJSONObject(0)
                            val values = dataset.getJSONArray("data").let { dataArray ->
                                List(dataArray.length()) { i -> dataArray.getDouble(i).toFloat() }
                            }
                            // The title is null when options, plugins or title is absent. It is
                            // "Chart" only when the title object exists but has no text.
                            val chartTitle = chartDataJson.optJSONObject("options")?.optJSONObject("plugins")?.optJSONObject("title")?.optString("text", "Chart")

                            // zip stops at the shorter list. For example, labels ["A","B","C"]
                            // with values [30, 10] give two slices, A=30 and B=10, and the label C
                            // is dropped.
                            val entries = labels.zip(values).map { (label, value) ->
                                PieEntry(value, label)
                            }
                            val pieDataSet = PieDataSet(entries, dataset.optString("label", "")).apply {
                                // Colours come from the dataset's backgroundColor strings, one per
                                // slice, and are parsed by ColorTemplate.rgb. A string it cannot
                                // parse throws, and the catch shows the error text. Without
                                // backgroundColor, the library's COLORFUL_COLORS palette is used.
                                colors = if (dataset.has("backgroundColor")) {
                                    dataset.getJSONArray("backgroundColor").let { colorsArray ->
                                        List(colorsArray.length()) { i -> ColorTemplate.rgb(colorsArray.getString(i)) }
                                    }
                                } else {
                                    ColorTemplate.COLORFUL_COLORS.toList()
                                }
                                valueTextSize = 12f
                            }

                            holder.chart.data = PieData(pieDataSet)
                            holder.chart.apply {
                                description.isEnabled = false
                                // With percent values, slices are labelled by their share of the
                                // total. For example, values 30 and 10 show as 75% and 25%.
                                setUsePercentValues(true)
                                legend.isEnabled = true
                                setEntryLabelTextSize(12f)
                                // The same title is used both as the pie's center text and as the
                                // separate title TextView.
                                centerText = chartTitle
                            }
                            holder.chartTitle.text = chartTitle // Set title in separate TextView
                            holder.chartTitle.visibility = View.VISIBLE
                            // The chart is made visible here because a recycled holder may have
                            // been hidden by an earlier failed bind.
                            holder.chart.visibility = View.VISIBLE
                            holder.chart.setTouchEnabled(true)
                            holder.chart.setDrawEntryLabels(true)
                            holder.chart.invalidate()
                        } catch (e: Exception) {
                            // The full diagram JSON is logged so the bad input can be inspected.
                            // The user sees only the exception message added to the text.
                            Log.e("CHART_ERROR", "Failed to render pie chart: ${e.message}, JSON: $it")
                            holder.chart.visibility = View.GONE
                            holder.chartTitle.visibility = View.GONE
                            holder.messageText.text = "${message.text}\n(Error: Could not render pie chart - ${e.message})"
                        }
                    } else {
                        Log.e("CHART_ERROR", "Invalid pie chart data: $it")
                        holder.chart.visibility = View.GONE
                        holder.chartTitle.visibility = View.GONE
                        holder.messageText.text = "${message.text}\n(Error: Invalid pie chart data)"
                    }
                }
            }
            is BarChartViewHolder -> {
                holder.messageText.text = message.text
                setupGravityAndBackground(holder.container, holder.messageText, message.isUser)
                message.diagram?.let {
                    // Same guard as the pie branch, but it requires chartType "bar".
                    if (it.optString("type") == "chart" && it.optString("chartType") == "bar" && it.has("chartData")) {
                        try {
                            val chartDataJson = it.getJSONObject("chartData")
                            val data = chartDataJson.getJSONObject("data")
                            val labels = data.getJSONArray("labels").let { labelsArray ->
                                List(labelsArray.length()) { i -> labelsArray.getString(i) }
                            }
                            val dataset = data.getJSONArray("datasets").getJSONObject(0)
                            val values = dataset.getJSONArray("data").let { dataArray ->
                                List(dataArray.length()) { i -> dataArray.getDouble(i).toFloat() }
                            }
                            val chartTitle = chartDataJson.optJSONObject("options")?.optJSONObject("plugins")?.optJSONObject("title")?.optString("text", "Chart")

                            // Bars are placed at x = 0, 1, 2… by index, and labels are not zipped
                            // in. All values are drawn even when there are fewer labels than
                            // values. For example, values [5, 8] become BarEntry(0,5) and
                            // BarEntry(1,8).
                            val entries = values.mapIndexed { index, value -> BarEntry(index.toFloat(), value) }
                            val barDataSet = BarDataSet(entries, dataset.optString("label", "")).apply {
                                // backgroundColor supplies one colour per bar. Without it, the
                                // COLORFUL_COLORS palette is used.
                                colors = if (dataset.has("backgroundColor")) {
                                    dataset.getJSONArray("backgroundColor").let { colorsArray ->
                                        List(colorsArray.length()) { i -> ColorTemplate.rgb(colorsArray.getString(i)) }
                                    }
                                } else {
                                    ColorTemplate.COLORFUL_COLORS.toList()
                                }
                                valueTextSize = 12f
                            }

                            holder.chart.data = BarData(barDataSet)
                            // The title is set both as the chart's description text and, further
                            // down, in the title TextView.
                            holder.chart.description = Description().apply { text = chartTitle; textSize = 12f }
                            // The formatter maps each x index back to its label, so with labels
                            // ["Q1","Q2"] the bar at x=0 reads Q1. This only lines up because the
                            // entries above use the list index as x.
                            holder.chart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
                            holder.chart.xAxis.setDrawGridLines(false)
                            holder.chart.axisLeft.setDrawGridLines(false)
                            // Only the left Y axis is kept, so values are read against one scale.
                            holder.chart.axisRight.isEnabled = false
                            // setFitBars pads the x range so the first and last bars are not cut
                            // in half at the chart edges.
                            holder.chart.setFitBars(true)
                            holder.chart.legend.isEnabled = true
                            holder.chartTitle.text = chartTitle // Set title in separate TextView
                            holder.chartTitle.visibility = View.VISIBLE
                            holder.chart.visibility = View.VISIBLE
                            holder.chart.setTouchEnabled(true)
                            holder.chart.setPinchZoom(true)
                            holder.chart.invalidate()
                        } catch (e: Exception) {
                            Log.e("CHART_ERROR", "Failed to render bar chart: ${e.message}, JSON: $it")
                            holder.chart.visibility = View.GONE
                            holder.chartTitle.visibility = View.GONE
                            holder.messageText.text = "${message.text}\n(Error: Could not render bar chart - ${e.message})"
                        }
                    } else {
                        Log.e("CHART_ERROR", "Invalid bar chart data: $it")
                        holder.chart.visibility = View.GONE
                        holder.chartTitle.visibility = View.GONE
                        holder.messageText.text = "${message.text}\n(Error: Invalid bar chart data)"
                    }
                }
            }
            is LineChartViewHolder -> {
                holder.messageText.text = message.text
                setupGravityAndBackground(holder.container, holder.messageText, message.isUser)
                message.diagram?.let {
                    // Same guard as the other chart branches, but it requires chartType "line".
                    if (it.optString("type") == "chart" && it.optString("chartType") == "line" && it.has("chartData")) {
                        try {
                            val chartDataJson = it.getJSONObject("chartData")
                            val data = chartDataJson.getJSONObject("data")
                            val labels = data.getJSONArray("labels").let { labelsArray ->
                                List(labelsArray.length()) { i -> labelsArray.getString(i) }
                            }
                            val dataset = data.getJSONArray("datasets").getJSONObject(0)
                            val values = dataset.getJSONArray("data").let { dataArray ->
                                List(dataArray.length()) { i -> dataArray.getDouble(i).toFloat() }
                            }
                            val chartTitle = chartDataJson.optJSONObject("options")?.optJSONObject("plugins")?.optJSONObject("title")?.optString("text", "Chart")

                            // Points use the list index as x, matching the IndexAxisValueFormatter
                            // labels below, as in the bar branch.
                            val entries = values.mapIndexed { index, value -> Entry(index.toFloat(), value) }
                            val lineDataSet = LineDataSet(entries, dataset.optString("label", "")).apply {
                                // A line has a single colour. It comes from the dataset's
                                // borderColor string when present, otherwise from the first
                                // COLORFUL_COLORS entry. backgroundColor is not read for lines.
                                color = if (dataset.has("borderColor")) ColorTemplate.rgb(dataset.getString("borderColor")) else ColorTemplate.COLORFUL_COLORS[0]
                                valueTextSize = 12f
                                // The area under the line is not filled, and lineWidth sets the
                                // stroke thickness.
                                setDrawFilled(false)
                                lineWidth = 2f
                            }

                            holder.chart.data = LineData(lineDataSet)
                            holder.chart.description = Description().apply { text = chartTitle; textSize = 12f }
                            holder.chart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
                            holder.chart.xAxis.setDrawGridLines(false)
                            holder.chart.axisLeft.setDrawGridLines(false)
                            holder.chart.axisRight.isEnabled = false
                            holder.chart.legend.isEnabled = true
                            holder.chartTitle.text = chartTitle // Set title in separate TextView
                            holder.chartTitle.visibility = View.VISIBLE
                            // Shown again on every successful bind because an earlier failed bind
                            // on this recycled holder may have set it to GONE.
                            holder.chart.visibility = View.VISIBLE
                            holder.chart.setTouchEnabled(true)
                            holder.chart.setPinchZoom(true)
                            holder.chart.invalidate()
                        } catch (e: Exception) {
                            Log.e("CHART_ERROR", "Failed to render line chart: ${e.message}, JSON: $it")
                            holder.chart.visibility = View.GONE
                            holder.chartTitle.visibility = View.GONE
                            holder.messageText.text = "${message.text}\n(Error: Could not render line chart - ${e.message})"
                        }
                    } else {
                        Log.e("CHART_ERROR", "Invalid line chart data: $it")
                        holder.chart.visibility = View.GONE
                        holder.chartTitle.visibility = View.GONE
                        holder.messageText.text = "${message.text}\n(Error: Invalid line chart data)"
                    }
                }
            }
            is ImageViewHolder -> {
                holder.messageText.text = message.text
                setupGravityAndBackground(holder.container, holder.messageText, message.isUser)
                message.diagram?.let {
                    // An image row needs only a non-empty "url" string. The URL's format is not
                    // checked before it is passed to Glide.
                    if (it.optString("type") == "image") {
                        val imageUrl = it.optString("url", "")
                        if (imageUrl.isNotEmpty()) {
                            // The view is made visible again because a recycled holder may have
                            // hidden it after an earlier empty or invalid URL.
                            holder.imageView.visibility = View.VISIBLE
                            // Glide is given the adapter's context rather than the row's view.
                            // image_not is used both while loading and when the load fails, so a
                            // broken URL shows that drawable and no error text.
                            Glide.with(context).load(imageUrl).placeholder(R.drawable.image_not).error(R.drawable.image_not).into(holder.imageView)
                        } else {
                            // An empty or missing url hides the image and adds an error note under
                            // the message instead of starting a load.
                            Log.e("IMAGE_ERROR", "Empty image URL: $it")
                            holder.imageView.visibility = View.GONE
                            holder.messageText.text = "${message.text}\n(Error: Invalid image URL)"
                        }
                    } else {
                        Log.e("IMAGE_ERROR", "Invalid image data: $it")
                        holder.imageView.visibility = View.GONE
                        holder.messageText.text = "${message.text}\n(Error: Invalid image data)"
                    }
                }
            }
        }
    }

    /**
     * User messages get the user_message bubble and are pushed to the END side of the container.
     * All other messages get ai_message and sit at START. Only the text view gets the bubble; the
     * chart or image in the same row has no bubble background.
     */
    private fun setupGravityAndBackground(container: LinearLayout, textView: android.widget.TextView, isUser: Boolean) {
        val background = if (isUser) R.drawable.user_message else R.drawable.ai_message
        textView.background = textView.context.getDrawable(background)
        container.gravity = if (isUser) Gravity.END else Gravity.START
    }

    /**
     * The row count is the list size at the moment RecyclerView asks, and each position indexes
     * straight into that same list.
     */
    override fun getItemCount(): Int = messages.size

    /**
     * The text row needs only the message text and the container whose gravity sets which side the
     * bubble sits on.
     */
    inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageText: android.widget.TextView = itemView.findViewById(R.id.messageText)
        val container: LinearLayout = itemView.findViewById(R.id.messageContainer)
    }

    /**
     * All three chart layouts share the ids messageText, messageContainer, chartTitle and
     * chartView. Only the chart class differs between the three holders.
     */
    inner class PieChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageText: android.widget.TextView = itemView.findViewById(R.id.messageText)
        val container: LinearLayout = itemView.findViewById(R.id.messageContainer)
        val chartTitle: android.widget.TextView = itemView.findViewById(R.id.chartTitle)
        val chart: PieChart = itemView.findViewById(R.id.chartView)
    }

    /**
     * Its chart field is a BarChart, which onBindViewHolder fills with BarData and labels by bar
     * index.
     */
    inner class BarChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageText: android.widget.TextView = itemView.findViewById(R.id.messageText)
        val container: LinearLayout = itemView.findViewById(R.id.messageContainer)
        val chartTitle: android.widget.TextView = itemView.findViewById(R.id.chartTitle)
        val chart: BarChart = itemView.findViewById(R.id.chartView)
    }

    /**
     * Its chart field is a LineChart, which onBindViewHolder fills with LineData and labels by
     * point index.
     */
    inner class LineChartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageText: android.widget.TextView = itemView.findViewById(R.id.messageText)
        val container: LinearLayout = itemView.findViewById(R.id.messageContainer)
        val chartTitle: android.widget.TextView = itemView.findViewById(R.id.chartTitle)
        val chart: LineChart = itemView.findViewById(R.id.chartView)
    }

    /**
     * It holds the message text and container, plus the ImageView that Glide loads the URL into.
     */
    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val messageText: android.widget.TextView = itemView.findViewById(R.id.messageText)
        val container: LinearLayout = itemView.findViewById(R.id.messageContainer)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
    }
}
