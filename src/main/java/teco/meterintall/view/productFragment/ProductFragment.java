/*
 * Shows a four-tab strip of day, week, month and year labels, where clicking a label marks it as
 * selected. onCreateView inflates the layout into mContentView, and initView then looks up the
 * labels and their underline views inside it, so initView relies on mContentView already being
 * set. onClick is registered on all four labels. It gives the clicked label the blue color and the
 * other three the text_9 color, and it shows only the clicked label's underline.
 */
package teco.meterintall.view.productFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import teco.meterintall.R;

public class ProductFragment extends Fragment implements View.OnClickListener{

    /**
     * Each label pairs by position with one underline: tv_day with line1, tv_week with line2,
     * tv_month with line3 and tv_year with line4.
     */
    private TextView tv_day, tv_week, tv_month, tv_year;
    private View line1, line2, line3, line4;

    /**
     * Root view inflated in onCreateView; initView searches inside it rather than in the
     * activity's view tree.
     */
    private View mContentView;

    public ProductFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mContentView = inflater.inflate(R.layout.fragment_product, container, false);

        // Must come after the inflate above, because initView reads mContentView. Inflating with
        // attachToRoot false leaves adding the view to the container to the fragment machinery.
        initView();

        return mContentView;
    }

    private void initView() {

        tv_day = mContentView.findViewById(R.id.tv_biao_day);
        tv_week = mContentView.findViewById(R.id.tv_biao_week);
        tv_month = mContentView.findViewById(R.id.tv_biao_month);
        tv_year = mContentView.findViewById(R.id.tv_biao_year);
        line1 = mContentView.findViewById(R.id.view_line1);
        line2 = mContentView.findViewById(R.id.view_line2);
        line3 = mContentView.findViewById(R.id.view_line3);
        line4 = mContentView.findViewById(R.id.view_line4);

        tv_day.setOnClickListener(this);
        tv_week.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        tv_year.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Every branch sets all four colors and all four visibilities, so after any click exactly
        // one label is blue and exactly one underline is visible, whatever the earlier state was.
        // For example, clicking week after day turns line1 to GONE and line2 to VISIBLE.
        switch (view.getId()) {
            case R.id.tv_biao_day:
                // Colors are resolved from the hosting activity's resources on each click, so the
                // fragment must be attached to an activity when a click arrives.
                tv_day.setTextColor(getActivity().getResources().getColor(R.color.blue));
                tv_week.setTextColor(getActivity().getResources().getColor(R.color.text_9));
                tv_month.setTextColor(getActivity().getResources().getColor(R.color.text_9));
                tv_year.setTextColor(getActivity().getResources().getColor(R.color.text_9));

                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);

                break;
            case R.id.tv_biao_week:
                tv_day.setTextColor(getActivity().getResources().getColor(R.color.text_9));
                tv_week.setTextColor(getActivity().getResources().getColor(R.color.blue));
                tv_month.setTextColor(getActivity().getResources().getColor(R.color.text_9));
                tv_year.setTextColor(getActivity().getResources().getColor(R.color.text_9));

                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);

                break;
            case R.id.tv_biao_month:
                tv_day.setTextColor(getActivity().getResources().getColor(R.color.text_9));
                tv_week.setTextColor(getActivity().getResources().getColor(R.color.text_9));
                tv_month.setTextColor(getActivity().getResources().getColor(R.color.blue));
                tv_year.setTextColor(getActivity().getResources().getColor(R.color.text_9));

                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.GONE);

                break;
            case R.id.tv_biao_year:
                tv_day.setTextColor(getActivity().getResources().getColor(R.color.text_9));
                tv_week.setTextColor(getActivity().getResources().getColor(R.color.text_9));
                tv_month.setTextColor(getActivity().getResources().getColor(R.color.text_9));
                tv_year.setTextColor(getActivity().getResources().getColor(R.color.blue));

                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.VISIBLE);

                break;
        }
    }


}
