/*
 * Fills a score row from a Score bean. intro and create_time go straight into their text views,
 * and integral gets the 积分 suffix, e.g. 15 becomes 15积分.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Score;

public class MyScoreViewHolder extends BaseViewHolder<Score> {
    public static final int LAYOUT_RES = R.layout.item_my_score;

    @Bind(R.id.my_score_top_image)
    ImageView myScoreTopIv;
    @Bind(R.id.my_score_top_content)
    TextView myScoreTopContentTv;
    @Bind(R.id.my_score_date)
    TextView myScoreDateTv;
    @Bind(R.id.score)
    TextView scoreTv;


    public MyScoreViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Score bean, int position) {
        myScoreTopContentTv.setText(bean.intro);
        myScoreDateTv.setText(bean.create_time);
        // String concatenation turns integral into text whatever its type, so no formatting call
        // is needed.
        scoreTv.setText(bean.integral+"积分");
    }
}
