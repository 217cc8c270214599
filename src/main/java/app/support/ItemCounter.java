/*
 * Holds a count for data binding: addCount and reset change it and notify bound views, whose
 * getters then read the formatted message and whether the count is positive.
 */
package app.support;

import android.view.View;

import androidx.databinding.BaseObservable;

public class ItemCounter extends BaseObservable
{
    private final String messageFormat;
    private final View.OnClickListener clickListener;
    private int count;

    public ItemCounter(String messageFormat, View.OnClickListener clickListener)
    {
        this.messageFormat = messageFormat;
        this.clickListener = clickListener;
    }

    private void notifyChanges()
    {
        // generated data binding property ids
        notifyPropertyChanged(35);
        notifyPropertyChanged(80);
        notifyPropertyChanged(81);
    }

    public View.OnClickListener getClickListener()
    {
        return clickListener;
    }

    public int getCount()
    {
        return count;
    }

    public void addCount(final int add)
    {
        // No lower bound is enforced: a negative add can take the count below zero, and hasCount
        // then reports false.
        count += add;
        notifyChanges();
    }

    public String getMessage()
    {
        // The count is the format's only argument, e.g. "%d new" with count 3 gives "3 new".
        return String.format(messageFormat, count);
    }

    public boolean hasCount()
    {
        return count > 0;
    }

    public void reset()
    {
        count = 0;
        notifyChanges();
    }
}
