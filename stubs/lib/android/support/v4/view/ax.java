// Stand-in under the app's obfuscated name: support-v4's PagerAdapter, its real methods passed on to a(...).
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class ax extends PagerAdapter {

    // getCount
    public abstract int a();

    // isViewFromObject
    public abstract boolean a(View view, Object object);

    // instantiateItem
    public abstract Object a(ViewGroup container, int position);

    // destroyItem
    public void a(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public final int getCount() {
        return a();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }
}
