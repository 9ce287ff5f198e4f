/*
 * Searches battery inventory records by keyword and shows them in a paged list with
 * pull-to-refresh and load-on-scroll. A search starts from the keyboard search action or the
 * confirm button, which call initData with the trimmed keyword. initData posts the keyword and a
 * page number through MFRunner with a request code and passes this fragment as the callback.
 * onSuccess uses that code either to replace the list with the first page or to append the next
 * page, and the total count from the response decides whether scrolling to the bottom asks for
 * more. pageNumber is shared state: it is raised before a load-more request and lowered again when
 * that request fails or returns an error.
 */
package com.belrabex.travel.service.ui.station;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.PublicRequestInterface;
import com.belrabex.travel.service.R;
import com.belrabex.travel.service.base.MFBaseFragment;
import com.belrabex.travel.service.bean.CommenListBean;
import com.belrabex.travel.service.bean.RequestResultBean;
import com.belrabex.travel.service.bean.batterty.StationBatteryReceiveVO;
import com.belrabex.travel.service.constants.MFUrl;
import com.belrabex.travel.service.databinding.FrgStationBatteryRepoertorySearchBinding;
import com.belrabex.travel.service.tools.DialogTools;
import com.belrabex.travel.service.tools.GsonTransformUtil;
import com.belrabex.travel.service.tools.MFRunner;
import com.belrabex.travel.service.tools.MFUtil;
import com.belrabex.travel.service.ui.station.adapter.BatteryRepertoryAdp;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 电池仓储搜索页面
 */
public class BatteryRepertorySearchFrg extends MFBaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,PublicRequestInterface {

    /**
     * Host activity captured in onCreate; it is used for the adapter, dialog, toasts and finishing
     * the screen, so it must be set before onCreateView runs initView.
     */
    private Activity context;
    private FrgStationBatteryRepoertorySearchBinding binding;

    /**
     * Loading dialog, created on the first request start and reused for later requests.
     */
    private Dialog dialog;

    //搜索关键字
    private String searchKey;

    //当前页
    private int pageNumber = 1;
    //是否滚动到了底部
    private boolean isBottom;
    //总共数据条数
    private int totalCount = 0;
    //初始化数据标识
    private final int INITDATA_CODE=10001;
    //加载更多数据标识
    private final int LOADMORE_CODE=10002;

    //数据集合
    private List<StationBatteryReceiveVO> datas = new ArrayList<>();

    /**
     * Wraps the datas list; whenever datas is replaced or grows, setDatas must be called again so
     * the list view shows it.
     */
    private BatteryRepertoryAdp adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_station_battery_repoertory_search,container,false);
        // initView needs the inflated binding, so it runs after the layout is inflated and before
        // the root view is returned.
        initView();
        return binding.getRoot();
    }

    private void initView(){
        //刷新样式
        binding.swiperefreshlayout.setColorSchemeColors(ContextCompat.getColor(context,R.color.green_bg));
        //侦听器
        binding.swiperefreshlayout.setOnRefreshListener(this);

        binding.deleteEditContent.setOnClickListener(this);
        binding.back.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.confirm.setOnClickListener(this);
        //默认“确认”按钮不显示
        binding.confirm.setVisibility(View.GONE);

        // Starts with the empty datas list; the first successful search swaps in the server's list
        // through setDatas.
        adapter = new BatteryRepertoryAdp(context,datas);

        binding.resultList.setAdapter(adapter);

        //滚动侦听器
        binding.resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //是滚动到底部
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && isBottom) {
                    // Asks for more only while fewer rows are loaded than the server reported,
                    // e.g. 20 of 45 loaded requests the next page. Before any search both sizes
                    // are 0, so nothing is requested.
                    if(datas.size()<totalCount){
                        //加载更多数据
                        initData(true,searchKey);
                    }
                }
            }

            //当前滚动到第几条到可见高度
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                //第一条显示的+当前显示的==总数
                isBottom = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        });

        //关键字输入监听器
        binding.searchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //有搜索内容，显示'确认'
                if(charSequence.length() > 0){
                    // With text present, confirm takes the place of cancel; clearing the text
                    // swaps them back.
                    binding.confirm.setVisibility(View.VISIBLE);
                    binding.cancel.setVisibility(View.GONE);
                }else{
                    binding.confirm.setVisibility(View.GONE);
                    binding.cancel.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //软键盘监听器
        binding.searchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Reports the action as handled only for the search key, so other editor actions
                // keep their default behaviour.
                boolean handled = false;
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    }
                    //关键字
                    searchKey = binding.searchKey.getText().toString().trim();
                    //请求搜索结果
                    initData(false,searchKey);
                    handled = true;
                }

                return handled;
            }
        });

    }

    /**
     * 初始化数据
     * @param isLoadMore 是否做加载更多处理
     */
    private void initData(boolean isLoadMore,String keyWord){
        // The keyword is sent as batteryNo together with pageNo; the request code chosen below
        // tells onSuccess whether to replace or append.
        RequestParams params = new RequestParams();
        params.addBodyParameter("batteryNo", keyWord);
        if(isLoadMore){
            // The page is raised before the request is sent, e.g. page 2 becomes 3; onSuccess and
            // onFailure lower it back to 2 if that page does not arrive.
            pageNumber+=1;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(LOADMORE_CODE,MFUrl.BATTERY_IN_REPERTORY_SEARCH_URL,params,this);
        }else{
            // A fresh search, confirm or refresh always restarts from page 1 and replaces the
            // current list.
            pageNumber=1;
            params.addBodyParameter("pageNo", String.valueOf(pageNumber));
            MFRunner.requestPost(INITDATA_CODE,MFUrl.BATTERY_IN_REPERTORY_SEARCH_URL,params,this);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_left_image:
                context.finish();
                break;
            case R.id.delete_edit_content:
                // Clearing the text also fires the text watcher, which hides confirm and shows
                // cancel.
                binding.searchKey.setText("");
                binding.back.setVisibility(View.VISIBLE);
                binding.confirm.setVisibility(View.GONE);
                break;
            //取消
            case R.id.cancel:
                context.finish();
                break;
            //确认
            case R.id.confirm:
                // Rereads and stores the keyword so later refreshes and load-more requests query
                // the same term.
                searchKey = binding.searchKey.getText().toString().trim();
                //重新查询
                initData(false,searchKey);
                break;
            case R.id.back:
                context.finish();
                break;
        }
    }

    /**
     *刷新回调
     */
    @Override
    public void onRefresh() {
        //初始化数据
        initData(false,searchKey);
    }



    /**
     * Shows the dialog only when the swipe spinner is not already running, so a pull-to-refresh
     * shows a single loading indicator.
     */
    @Override
    public void onStart(int take, RequestParams params) {
        //创建加载对话框
        if(dialog == null){
            dialog = DialogTools.createLoadingDialog(context,null);
        }
        if(!binding.swiperefreshlayout.isRefreshing()){
            //显示对话框
            dialog.show();
        }
    }

    @Override
    public void onLoading(int take, RequestParams params, long total, long current, boolean isUploading) {

    }

    /**
     * Both loading indicators are stopped first, then the response is parsed according to the
     * request code.
     */
    @Override
    public void onSuccess(int take, RequestParams params, ResponseInfo responseInfo) {
        //刷新结束，隐藏
        binding.swiperefreshlayout.setRefreshing(false);
        //关闭对话框
        if(dialog!=null){
            dialog.dismiss();
        }

        RequestResultBean<CommenListBean<StationBatteryReceiveVO>> requestResultBean;
        RequestResultBean<CommenListBean<StationBatteryReceiveVO>> requestResultListBean;
        //结果字符串
        String resultStr = responseInfo.result.toString();

        //返回成功，处理返回业务
        switch (take){
            case INITDATA_CODE:
                requestResultBean = GsonTransformUtil.getObjectFromJson(resultStr, new TypeToken<RequestResultBean<CommenListBean<StationBatteryReceiveVO>>>() {}.getType());
                if (requestResultBean != null) {
                    // Code 0 marks a successful query; any other code shows the server message and
                    // leaves the current list unchanged.
                    if (requestResultBean.getCode() == 0) {
                        // datas now refers to the list from the response; later pages are appended
                        // to this same list.
                        datas = requestResultBean.getData().getData();
                        adapter.setDatas(datas);
                        // The total count is recorded only for the first page; the scroll listener
                        // compares it with the loaded size to decide on loading more.
                        totalCount = requestResultBean.getData().getPageInfo().getTotalCount();
                    } else {
                        MFUtil.showToast(context, requestResultBean.getMessage());
                    }
                } else {
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
            case LOADMORE_CODE:
                requestResultListBean =  GsonTransformUtil.getObjectFromJson(resultStr, new TypeToken<RequestResultBean<CommenListBean<StationBatteryReceiveVO>>>() {}.getType());
                if (requestResultListBean != null) {
                    if (requestResultListBean.getCode() == 0) {
                        // The next page is appended and the adapter is refreshed with the grown
                        // list.
                        datas.addAll(requestResultListBean.getData().getData());
                        adapter.setDatas(datas);
                    } else {
                        // Lowering the page back means the next scroll to the bottom requests the
                        // same page again.
                        pageNumber-=1;
                        MFUtil.showToast(context, requestResultListBean.getMessage());
                    }
                } else {
                    pageNumber-=1;
                    MFUtil.showToast(context, R.string.json_error);
                }
                break;
        }
    }

    @Override
    public void onFailure(int take, RequestParams params, HttpException error, String message) {
        //关闭对话框
        if(dialog!=null){
            dialog.dismiss();
        }
        //加载更多失败，回退页码
        switch (take){
            // Only a load-more request raised the page number, so only that case lowers it; a
            // first-page request resets it on the next call anyway.
            case LOADMORE_CODE:
                pageNumber-=1;
                break;
        }
        // The failure toast is shown for either request type before the refresh spinner is
        // stopped.
        MFUtil.showToast(context, R.string.request_failure);

        binding.swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void onCancel(int take, RequestParams params) {
        //关闭对话框
        if(dialog!=null){
            dialog.dismiss();
        }
        // Cancelling hides both indicators without showing a message.
        binding.swiperefreshlayout.setRefreshing(false);
    }
}
