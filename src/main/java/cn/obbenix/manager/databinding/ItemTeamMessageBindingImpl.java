/*
 * Binds one team-message row. Seven tagged views are gathered at construction. executeBindings
 * copies the ConversationRecord's title, sender name, send time and two image URLs into them, and
 * passes its read flag to the visibility helper for the CardView. A synchronized dirty-flag word
 * links the steps: setItem sets bit 0x1, invalidateAll sets 0x2, and each binding pass reads and
 * clears it before updating views.
 */
package cn.obbenix.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.obbenix.manager.model.pojo.ConversationRecord;

import com.zenletor.core.ui.binding.BindingAdapters;
import com.shehuan.niv.NiceImageView;

public class ItemTeamMessageBindingImpl extends ItemTeamMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final NiceImageView mboundView2;

  @NonNull
  private final TextView mboundView3;

  @NonNull
  private final NiceImageView mboundView4;

  @NonNull
  private final TextView mboundView5;

  @NonNull
  private final CardView mboundView6;

  /**
   * Starts with all bits set. The constructor's invalidateAll narrows it to 0x2 so the first pass
   * binds everything.
   */
  private long mDirtyFlags = -1L;

  public ItemTeamMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a seven-slot array from the tagged views under root. There are no id-only
    // views, so the id map is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemTeamMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Every slot stays private here, so the base class receives no view arguments.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the binding tag mapBindings used to place this view; the same is done for each slot.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (NiceImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (NiceImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (CardView) bindings[6];
    this.mboundView6.setTag(null);
    // Records this binding on the root view so later bind() lookups return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Answers true only for the item variable id; any other id is left unset and reported false.
    boolean variableSet = true;
    // 6: variable id of "item"
    if (6 == variableId) {
      setItem((ConversationRecord) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Marks bit 0x1, notifies observers of property id 6, then schedules a rebind. Several calls
   * before the next frame yield one binding pass with the latest item.
   */
  public void setItem(@Nullable ConversationRecord Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under one lock keeps a concurrent setItem's bit for the following
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemTitle = null;
    cn.obbenix.manager.model.pojo.ConversationRecord item = mItem;
    java.lang.String itemFromLogo = null;
    java.lang.String itemFromGrade = null;
    java.lang.String itemSendTimeStr = null;
    java.lang.String itemFromName = null;
    boolean itemRead = false;

    // With item null, every string stays null and read stays false, so the texts are set to null
    // and the image adapter gets null URLs.
    if ((dirtyFlags & 0x3L) != 0) {

        if (item != null) {
          // read item.title
          itemTitle = item.getTitle();
          // read item.fromLogo
          itemFromLogo = item.getFromLogo();
          // read item.fromGrade
          itemFromGrade = item.getFromGrade();
          // read item.sendTimeStr
          itemSendTimeStr = item.getSendTimeStr();
          // read item.fromName
          itemFromName = item.getFromName();
          // read item.read
          itemRead = item.getRead();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Both images use the same adapter with the fixed arguments false, 0, 0: the sender logo
      // goes to mboundView2 and the sender grade URL to mboundView4.
      BindingAdapters.setImageUrl(this.mboundView2, itemFromLogo, false, 0, 0);
      BindingAdapters.setImageUrl(this.mboundView4, itemFromGrade, false, 0, 0);
      // The read flag is passed unchanged as the third argument, with null as the second.
      com.zenletor.core.ui.binding.View.setViewVisible(this.mboundView6, (Boolean) null, itemRead);
      TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
      TextViewBindingAdapter.setText(this.mboundView3, itemFromName);
      TextViewBindingAdapter.setText(this.mboundView5, itemSendTimeStr);
    }
  }
}
