/*
 * Shows a list of courier companies with an alphabetic side index and a search box. A tapped row
 * is returned to the caller under "DATA_SELECT_RESULT_DATA". A call button asks for confirmation
 * and then places a phone call. onCreate loads the data before any view exists. It takes locally
 * stored ExpressDataBean rows first and follows them with ExpressResultBean rows converted into
 * the same type and sorted. initViews then wires the index, the list, the search filter and a
 * keyboard-aware padding listener. Every refresh goes through populateList, which rebuilds the
 * side index from the shown items before it updates the adapter. phoneNumber is stored by onClick
 * and read later by onDialogPositive.
 */
package com.veltarex.service.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.sdl.fragment.SimpleDialogBuilder;
import com.veltarex.sdl.fragment.SimpleDialogFragment;
import com.veltarex.sdl.listener.DialogCallback;
import com.veltarex.service.R;
import com.veltarex.service.dr._mobile.DataType;
import com.veltarex.service.dr.dao.ExpressDataBean;
import com.veltarex.service.dr.dao.ExpressResultBean;
import com.veltarex.service.ui.views.XEditText;
import com.veltarex.service.util.DaoHelper;

import g.api.app.AbsBaseFragment;
import g.api.tools.GenericTypeUtils;
import g.api.views.listviewsidebar.ListViewSideBar;
import g.api.views.listviewsidebar.PinyinItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 物流公司列表
 */
public class DataSelectExpressFragment extends AbsBaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, DialogCallback {
    /**
     * Argument key. Its boolean value is read in onCreate and passed to the adapter.
     */
    public static String FOR_SELECT = "FOR_SELECT";
    private boolean forSelect = false;
    ExpressAdapter contactAdapter;
    ListView contactListView;

    private TextView letterHintView;
    ListViewSideBar sideBar;

    /**
     * The full, unfiltered list. Searches build new filtered lists, and an empty keyword shows
     * this list again.
     */
    List<ExpressDataBean> expressList;
    // Each server company's full pinyin by express code. A Latin pinyin is stored as its initial,
    // which heads the company's section, so the search reads the full one here.
    private final Map<String, String> fullPinyin = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            forSelect = bundle.getBoolean(FOR_SELECT);
        }
        
        // Loaded here so that initViews can populate the list as soon as the view is inflated.
        expressList = loadExpressData(getActivity());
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contextView = inflater.inflate(R.layout.fragment_select_contact, container, false);

        initViews(contextView);

        return GenericTypeUtils.wrapView(contextView);
    }

    private XEditText searchEditText;

    private void initViews(View parent) {
        ((TextView) parent.findViewById(R.id.app_title)).setText("联系物流");
        parent.findViewById(R.id.app_title_back).setOnClickListener(this);

        letterHintView = (TextView) parent.findViewById(R.id.contact_letter_hint);
        sideBar = (ListViewSideBar) parent.findViewById(R.id.contact_sidebar);

        sideBar.setSelectColor(0xff09bb07);
        sideBar.setUnSelectColor(0xff808080);

        sideBar.setTextView(letterHintView);
        sideBar.setOnTouchingLetterChangedListener(new ListViewSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched index letter to its section's first row. -1 means no section
                // matches, and the list is left where it is.
                int position = contactAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    contactListView.setSelection(position);
                }
            }
        });

        contactListView = (ListView) parent.findViewById(R.id.contact_listview);
        contactListView.setOnItemClickListener(this);
        // The adapter receives this fragment, and onClick below handles contact_call_button taps
        // by reading the phone number from the view's tag.
        contactAdapter = new ExpressAdapter(parent.getContext(), this, forSelect);
        contactListView.setAdapter(contactAdapter);

        searchEditText = (XEditText) parent.findViewById(R.id.contact_search);
        // Limits the search keyword to 10 characters.
        searchEditText.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        searchEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.getEditText().setPadding(0, 0, 0, 0);
        searchEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();

                if (TextUtils.isEmpty(keyword)) {
                    populateList(expressList);
                    return;
                }

                List<ExpressDataBean> items = new ArrayList<>();
                for (ExpressDataBean dataBean : expressList) {
                    // A plain case-sensitive substring match on name, stored pinyin or full
                    // pinyin. A whitespace-only keyword restores the full list.
                    String pinyin = fullPinyin.get(dataBean.getExpcode());
                    // Local rows have no fullPinyin entry unless a server row shares their express
                    // code. For local rows only the name and the stored pinyin are searched.
                    if (dataBean.getExpname().contains(keyword) || dataBean.getPinyin().contains(keyword)
                            || (pinyin != null && pinyin.contains(keyword))) {
                        items.add(dataBean);
                    }
                }

                // 填充
                populateList(items);
            }
        });

        // 键盘是否弹出
        final LinearLayout rootLayout = (LinearLayout) parent.findViewById(R.id.contact_root);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                // Treats the keyboard as open when the root view is taller than 1.25 times the
                // visible frame. For example, 1920 - 1200 * 1.25 = 420 > 0 counts as open, so the
                // padding is removed. 1920 - 1800 * 1.25 < 0 counts as closed, and x_title bottom
                // padding is applied unless the list is empty.
                if (rootLayout.getRootView().getHeight() - r.height() * 1.25 > 0) {
                    rootLayout.setPadding(0, 0, 0, 0);
                } else {
                    int padding = contactAdapter.getCount() == 0 ? 0 :
                            rootLayout.getResources().getDimensionPixelOffset(R.dimen.x_title);
                    rootLayout.setPadding(0, 0, 0, padding);
                }
            }
        });

        populateList(expressList);
    }

    void populateList(List<ExpressDataBean> items) {
        // 索引
        Set<String> sortSet = new HashSet<>();
        List<String> sortList = new ArrayList<>();
        for (ExpressDataBean expressResultBean : items) {
            // HashSet.add returns false for a letter already seen. sortList therefore keeps each
            // letter once, in the order it first appears in items, which becomes the side index
            // order.
            if (sortSet.add(expressResultBean.getSortletter())) {
                sortList.add(expressResultBean.getSortletter());
            }
        }

        // When no items are shown, the side index is hidden instead of being given an empty array.
        if (sortList.size() != 0) {
            sideBar.setVisibility(View.VISIBLE);
            sideBar.setIndex(sortList.toArray(new String[sortList.size()]));
        } else {
            sideBar.setVisibility(View.GONE);
        }

        contactAdapter.setItems(items);
        contactAdapter.notifyDataSetChanged();
    }

    private String phoneNumber;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_title_back:
                getActivity().finish();
                break;
            case R.id.contact_call_button:
                // The number is kept in a field, because the dialog reports back later through
                // onDialogPositive without any data.
                phoneNumber = v.getTag().toString();
                SimpleDialogBuilder builder = SimpleDialogFragment.createBuilder(
                        v.getContext(), getFragmentManager()).setTargetFragment(this, 9527);
                builder.setMessage("确定拨打" + phoneNumber + "吗？").setNegativeButtonText("取消").setPositiveButtonText("确定").show();
                break;
        }
    }

    /**
     * Converts server rows and derives a sort letter from the first character of their pinyin. A
     * Latin first letter is uppercased and also replaces the stored pinyin: "shunfeng" gives sort
     * letter "S", pinyin "S" and full pinyin "shunfeng". Any other first character is kept as the
     * sort letter, and the pinyin stays whole: "#abc" gives "#" and "#abc".
     */
    private List<ExpressDataBean> loadExpressData(Context context) {
        // 本地
        List<ExpressResultBean> resultBeans = DaoHelper.loadAll(new DaoHelper(context).getDao(DataType.EXPRESS),
                ExpressResultBean.class);

        List<ExpressDataBean> sortedBeans = new ArrayList<>();
        for (ExpressResultBean r : resultBeans) {
            ExpressDataBean dataBean = new ExpressDataBean();
            dataBean.setLogo(r.getLogo());
            dataBean.setExpcode(r.getExpcode());
            dataBean.setExpname(r.getExpname());
            dataBean.setDescription(r.getDescription());
            dataBean.setExpphone(r.getExpphone());
            dataBean.setSort(r.getSort());

            // Rows with no pinyin are dropped entirely, so they appear neither in the list nor in
            // search results.
            if (r.getPinyin() == null || r.getPinyin().length() <= 0) {
                continue;
            }
            fullPinyin.put(r.getExpcode(), r.getPinyin());
            String s = r.getPinyin().substring(0, 1);
            if (!s.matches("[a-z]") && !s.matches("[A-Z]")) {
                dataBean.setSortletter(s);
                dataBean.setPinyin(r.getPinyin());
            } else {
                dataBean.setSortletter(s.toUpperCase());
                dataBean.setPinyin(dataBean.getSortletter());
            }

            sortedBeans.add(dataBean);
        }
        // Only the converted server rows are sorted. The local rows prepended below keep their
        // loaded order.
        Collections.sort(sortedBeans, new PinyinItemComparator());

        List<ExpressDataBean> localBeans = DaoHelper.loadAll(new DaoHelper(context).getDaoSession()
                .getExpressDataBeanDao(), ExpressDataBean.class);
        // A fresh list is used when the local load returns null or greenDAO's shared empty list.
        if (localBeans == null || localBeans.isEmpty()) {
            localBeans = new ArrayList<>();
        }

        // Local rows come first, so their sort letters appear first in the side index as well.
        localBeans.addAll(sortedBeans);
        return localBeans;
    }

    @Override
    public void onDialogPositive(int requestCode) {
        // 拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // Converts the list position to an adapter index by subtracting the header count. The item
        // is returned as-is.
        data.putExtra("DATA_SELECT_RESULT_DATA", contactAdapter.getItem(position - contactListView
                .getHeaderViewsCount()));
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
