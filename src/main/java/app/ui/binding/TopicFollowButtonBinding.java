/*
 * Binds a row to a FeedCardItem view model and a click listener: it shows or hides a divider, sets
 * the row's bottom spacing, applies follow state and a request tag to the button view, and writes
 * the title with a typeface chosen by whether the item is active. setViewModel marks bit 0x1,
 * setClickListener bit 0x2 and invalidateAll bit 0x4. executeBindings takes and clears these under
 * the object lock and re-applies only the parts whose inputs changed. A null view model is
 * accepted and leaves every derived value at its default.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.support.DateFormatter;
import app.support.BindingAdapters;
import app.ui.binding.adapters.DimensionBindingAdapter;
import nl.fd.data.entity.article.AlertType;
import nl.fd.data.entity.article.FontScaling;
import nl.fd.personalization.ui.FollowButtonUtils;
import nl.fdmg.fd.R;

public class TopicFollowButtonBinding extends ButtonsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no view is looked up by id; all four slots are bound views whose tags the
     * constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    private long dirtyFlags = -1L;

    public TopicFollowButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TopicFollowButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Tags are cleared after mapping; setRootTag then links the root view to this binding.
        this.firstView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondView.setTag(null);
        this.thirdView.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit; it is part of the 0x5 and 0x6 masks, so every expression is
                // re-run.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear together so a setter that runs during this pass marks a new bit
            // and schedules another pass.
            this.dirtyFlags = 0;
        }
        interests.FeedCardItem viewModel = this.viewModel;
        android.view.View.OnClickListener clickListener = this.clickListener;
        boolean viewModelActive = false;
        boolean viewModelFollowed = false;
        boolean viewModelLastInGroup = false;
        boolean viewModelAlertTypeInstant = false;
        AlertType viewModelAlertType = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelRequestTag = null;
        float viewModelBottomMargin = 0f;
        boolean dividerVisible = false;
        int dividerVisibility = 0;

        // 0x5 is view model changed (0x1) or full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null view model the booleans stay false and the alert type and title stay
                // null; the request tag then becomes "topicFollowButton null" by string
                // concatenation.
                if (viewModel != null) {
                    // read viewModel.active
                    viewModelActive = viewModel.isActive();
                    // read viewModel.followed
                    viewModelFollowed = viewModel.isFollowed();
                    // read viewModel.lastInGroup
                    viewModelLastInGroup = viewModel.isLastInGroup();
                    // read viewModel.alertType
                    viewModelAlertType = viewModel.getAlertType();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            // These branch bits go only into the local copy; 0x10, set when the item is active, is
            // read again below.
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelActive) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelLastInGroup) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.lastInGroup ? @dimen/topicGroupBottomMargin : @dimen/zeroDP
                viewModelBottomMargin = this.mboundView0.getResources().getDimension(viewModelLastInGroup ? R.dimen.topicGroupBottomMargin : R.dimen.zeroDP);
                // read viewModel.alertType == AlertType.INSTANT
                viewModelAlertTypeInstant = (viewModelAlertType) == (AlertType.INSTANT);
                // read "topicFollowButton " + viewModel.title
                viewModelRequestTag = "topicFollowButton " + viewModelTitle;
        }
        // Bit 0x10 was set above only for an active item, so the divider depends on lastInGroup
        // just in that case.
        if ((dirtyFlags & 0x10L) != 0) {
                // read !viewModel.lastInGroup
                dividerVisible = !viewModelLastInGroup;
        }
        // Combined rule: visible only when active and not last in group; e.g. active with
        // lastInGroup false gives VISIBLE, active with lastInGroup true gives GONE, and any
        // inactive or null item gives GONE.
        if ((dirtyFlags & 0x5L) != 0) {

                // read viewModel.active ? !viewModel.lastInGroup : false
                if (!viewModelActive) {
                    dividerVisible = false;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(dividerVisible) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
                dividerVisibility = dividerVisible ? View.VISIBLE : View.GONE;
       }
        // All view-model writes share one check so they use values from the same pass; the bottom
        // margin is topicGroupBottomMargin for the last item in a group and zeroDP otherwise, read
        // in pixels by getDimension and applied both as bottom spacing and as bottom margin.
        if ((dirtyFlags & 0x5L) != 0) {

            this.firstView.setVisibility(dividerVisibility);
            DimensionBindingAdapter.setBottomSpacing(this.mboundView0, viewModelBottomMargin);
            DateFormatter.setMargins(this.mboundView0, null, null, viewModelBottomMargin, null);
            DateFormatter.setViewTag(this.secondView, viewModelRequestTag);
            // The alert counts as instant only when it equals AlertType.INSTANT, so a null alert
            // type counts as not instant.
            FollowButtonUtils.applyFollowState(this.secondView, viewModelFollowed, viewModelAlertTypeInstant, FollowButtonUtils.ButtonSize.SMALL, 0);
            BindingAdapters.setText(this.thirdView, viewModelTitle);
            FollowButtonUtils.setFollowTypeface(this.thirdView, viewModelActive);
        }
        // The listener is re-applied on a listener change (0x2) or a full refresh (0x4),
        // independently of the view model.
        if ((dirtyFlags & 0x6L) != 0) {

            this.secondView.setOnClickListener(clickListener);
        }
        // Font scaling is applied only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            FontScaling.applyFontScale(this.thirdView, true);
        }
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener value) {
        this.clickListener = value;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Id 71 is the one setVariable maps to clickListener.
        notifyPropertyChanged(71);
        super.requestRebind();

    }

    @Override
    public void setViewModel(@Nullable interests.FeedCardItem value) {
        this.viewModel = value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Id 77 is the one setVariable maps to viewModel.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 71 and 77 returns false.
        if (71 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (77 == variableId) {
            setViewModel((interests.FeedCardItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
