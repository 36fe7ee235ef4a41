/* Stand-in for MagicIndicator's navigator adapter (see MagicIndicator.kt): the titles and the
   indicator a navigator lays out, and each title's weight in adjust mode. In Java, as the library's is,
   so its implementers choose the nullability of the context and the views. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class CommonNavigatorAdapter {
    private Function0<Unit> observer;

    public Function0<Unit> getObserver() { return observer; }

    public void setObserver(Function0<Unit> observer) { this.observer = observer; }

    public final void notifyDataSetChanged() {
        if (observer != null) observer.invoke();
    }

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public float getTitleWeight(Context context, int index) {
        return 1f;
    }
}
