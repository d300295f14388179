/*
 * Extends TabHost so a tab change slides the old page out and the new one in, in a direction set
 * by whether the new index is higher or lower. setCurrentTab animates the outgoing view, lets the
 * superclass switch tabs, animates the incoming view, then stores the index.
 */
package com.cm.engineer51.bluetooth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TabHost;

public class AnimationTabHost extends TabHost {

    /**
     * Last index passed to setCurrentTab, starting at 0; the next request is compared against it
     * to choose the slide direction.
     */
    private int mCurrentTabID=0;


    private final long mDuration=400;// 动画执行时间
    public AnimationTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);//调用父类的构造函数
    }

    public AnimationTabHost(Context context) {
        this(context, null);
    }
    public void setCurrentTab(int tabId)

    {

        if ( tabId > mCurrentTabID)

        {
            // getCurrentView is still the old tab here, so it moves from 0 to -1 of its own width
            // and leaves to the left.
            TranslateAnimation animation =new TranslateAnimation ( Animation.RELATIVE_TO_SELF,0.0f , Animation.RELATIVE_TO_SELF,
                    -1.0f,Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF,0.0f );

            animation. setDuration(mDuration);
            getCurrentView().startAnimation(animation);//切换动画

        }

        else if ( tabId < mCurrentTabID)

        {

            TranslateAnimation animation =new TranslateAnimation (Animation.RELATIVE_TO_SELF,0.0f ,
                    Animation.RELATIVE_TO_SELF,1.0f,Animation.RELATIVE_TO_SELF,0.0f ,
                    Animation.RELATIVE_TO_SELF,0.0f );

            animation.setDuration(mDuration);

            getCurrentView().startAnimation(animation);//切换动画

        }

        // After this call getCurrentView returns the new tab, so the blocks below animate the
        // incoming page; an equal index skips both phases.
        super.setCurrentTab(tabId);

        if ( tabId > mCurrentTabID)


        {

            TranslateAnimation animation =new TranslateAnimation (Animation.RELATIVE_TO_PARENT,1.0f ,
                    Animation.RELATIVE_TO_PARENT,0.0f ,Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT,0.0f);

            animation.setDuration(mDuration);

            getCurrentView().startAnimation(animation);

        }

        else if ( tabId < mCurrentTabID)

        {

            TranslateAnimation animation =new TranslateAnimation (Animation.RELATIVE_TO_PARENT,-1.0f,
                    Animation.RELATIVE_TO_PARENT,0.0f ,Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);

            animation.setDuration(mDuration);

            getCurrentView().startAnimation(animation);

        }

        // Updated last, since both comparisons above need the previous index.
        mCurrentTabID = tabId;

    }

}
