package app.home

import android.util.SparseArray
import app.stock.Stock
import app.stock.StockEvent
import logging.Logger
import logging.LoggerFactory
import nl.fd.data.stockticker.StockEventType

/**
 * The stock ticker card at the top of the front page. One card for the whole app: its five
 * tickers are updated in place by the stock stream, and their bound views follow.
 */
object CardSection : Card {
    private val LOGGER: Logger = LoggerFactory.getLogger(CardSection::class.java)

    override val id: String = "stock_tickers"

    override fun cardKey() = (CardSection::class.java.name + id).hashCode().toLong()

    /**
     * The tickers by stock id, as TopicHolder places them. The labels are the card's own; the
     * stream sends only values.
     */
    val tickers: SparseArray<Stock> = SparseArray<Stock>().apply {
        put(12272, Stock(12272, null, "AEX"))
        put(12222, Stock(12222, null, "AMX"))
        put(190015873, Stock(190015873, null, "Dow Jones"))
        put(190143785, Stock(190143785, null, "EUR/USD"))
        put(91587656, Stock(91587656, null, "Brent"))
    }

    /**
     * Applies one streamed value to its ticker; values that are not numbers are logged and left.
     */
    fun onStockEvent(event: StockEvent) {
        val stock = event.stock
        try {
            when (event.type) {
                StockEventType.VALUE -> stock.value = event.value.toDouble()
                StockEventType.DELTA -> {
                    val delta = event.value.toDouble()
                    stock.delta = delta
                    stock.isPositive = delta > 0
                    stock.isNegative = delta < 0
                }
                StockEventType.IS_TRADING -> stock.isTrading = event.value.toBoolean() || event.value == "1"
                else -> LOGGER.debugWithArg("Ignoring stock event {}", event)
            }
        } catch (e: NumberFormatException) {
            LOGGER.warnWithArg("Unreadable stock value {}", event)
        }
    }

    fun onStockError(throwable: Throwable) {
        LOGGER.errorWithCause("Stock stream failed", throwable)
    }
}
