// Stand-in for com.infideap.drawerbehavior:drawer-behavior (not served by any registry): written
// from this program's use only. The program only inflates it and opens it; it is a DrawerLayout.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class AdvanceDrawerLayout extends DrawerLayout {

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
