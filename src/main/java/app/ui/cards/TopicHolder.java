/*
 * Fills a stock-ticker card. bind looks up five stocks by fixed integer keys in the section's
 * SparseArray and passes each one to its own binding slot.
 */
package app.ui.cards;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import nl.fd.data.entity.WebLink;

import app.ui.binding.CardStockTickersBinding;

import app.home.CardSection;

import app.stock.Stock;

public class TopicHolder extends BaseViewHolder<CardSection> {

    private CardStockTickersBinding binding;

    private TopicHolder(CardStockTickersBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static TopicHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        CardStockTickersBinding binding = CardStockTickersBinding.inflate(inflater, parent, false);
        return new TopicHolder(binding);
    }

    @Override
    public void bind(Activity activity, CardSection section, List<WebLink> sharing) {
        SparseArray<Stock> tickerList = section.getTickers();

        // SparseArray.get returns null for a key that is absent, so a slot receives null when the
        // section lacks that ticker.
        binding.setTicker1(tickerList.get(12272));
        binding.setTicker2(tickerList.get(12222));
        binding.setTicker3(tickerList.get(190015873));
        binding.setTicker5(tickerList.get(91587656));
        binding.setTicker4(tickerList.get(190143785));
    }
}
