/*
 * Report screen for one goods item, whose id comes from the GOODS_ID argument. It inflates a
 * choice list once, fills it with report types fetched through TipoffTypeCallback, and allows
 * several to be checked. The top-right confirm gathers the checked type ids and submits them
 * through TipoffSubmitCallback, which closes the activity on success.
 */
package com.veltarex.hera.share.ui._basket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.hera.share.R;
import com.veltarex.hera.share.dr._goods.UPGoods;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;
import g.api.views.listview.AddListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsTipoffFragment extends AbsBaseFragment implements View.OnClickListener {
    private AddListView listView;
    private String goodsId;

    TipoffTypeAdapter adapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Without arguments, goodsId stays null and is sent as null on submit.
            this.goodsId = arguments.getString("GOODS_ID");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onFragmentStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onFragmentEnd(this);
    }

    private View rootView;

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The root view is kept across view recreation, so views and the list are set up only on
        // the first call. Later calls rewrap the same view.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.activity_choice_list, viewGroup, false);
            this.initViews(this.rootView);
        }
        return GenericTypeUtils.wrapView(this.rootView);
    }

    private void initViews(final View view) {
        ((TextView) view.findViewById(R.id.topbar_text)).setText("举报");
        view.findViewById(R.id.topbar_left).setOnClickListener(new CloseFragmentClickListener(this));
        final TextView textView = (TextView) view.findViewById(R.id.topbar_right);
        textView.setText("确定");
        textView.setTextColor(GenericTypeUtils.createColorStateList(0xFF09BB07, 0xFF000000, 0xFF000000, 0xFF09BB07));
        textView.setOnClickListener(this);
        this.listView = (AddListView) view.findViewById(R.id.listview);
        // Several reasons can be checked at once.
        this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        this.adapter = new TipoffTypeAdapter(view.getContext());
        this.listView.setAdapter(this.adapter);
        // Loads the report types at once; configure ignores its paging flags and extras.
        this.configure(false, false, new int[0]);
    }

    @Override
    public void configure(boolean isLoadMore, boolean isRefresh, final int... extra) {
        // Skipped when the fragment is detached, because the request needs the activity as its
        // context.
        if (this.getActivity() != null) {
            UPGoods.getInstance().tipoff_typelist(this.getActivity(), new TipoffTypeCallback(this, this.getActivity()));
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.topbar_right:
                final List<String> list = new ArrayList<String>();
                // Collects the typeid of each checked row by index. For example, rows 0 and 2
                // checked give those two ids in row order.
                for (int i = 0; i < this.adapter.getCount(); ++i) {
                    if (this.listView.isItemChecked(i)) {
                        list.add(this.adapter.getItem(i).typeid);
                    }
                }
                // Nothing is sent when no reason is checked; a toast asks for at least one.
                if (list.size() == 0) {
                    GenericTypeUtils.showToast(view.getContext(), "请至少选择一个举报原因");
                    break;
                }
                UPGoods.getInstance().tipoff_add(view.getContext(), this.goodsId, list, new TipoffSubmitCallback(this, view.getContext()));
                break;
            default:
                break;
        }
    }
}
