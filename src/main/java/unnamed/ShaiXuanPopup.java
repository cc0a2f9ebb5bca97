/*
 * Bottom-anchored filter popup with three panes, price, car type and brand, switched by a radio
 * group so one pane shows at a time. Price and type come from fixed lists built in the
 * constructor; brands are fetched from the server, sorted by pinyin and shown in a list with a
 * letter index that scrolls it and follows its scroll. Each pane keeps one checked row and records
 * the tapped item in a selection field, and the confirm button passes the three selections to the
 * registered listener and closes the popup.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrilix.rent.pro.R;
import com.telrilix.rent.pro.adapter.CarSourceSelectAdapter;
import com.telrilix.rent.pro.adapter.base.RecyBaseAdapter;
import com.telrilix.rent.pro.adapter.base.RecyHolder;
import com.telrilix.rent.pro.base.BaseActivity;
import com.telrilix.rent.pro.model.BaseData;
import com.telrilix.rent.pro.model.entity.CarSourceInfo;
import com.telrilix.rent.pro.model.entity.ShaiXuanInfo;
import com.telrilix.rent.pro.widget.WordsNavigation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShaiXuanPopup extends BasePopupWindow implements View.OnClickListener {

    private BaseActivity activity;
    private RadioButton priceRadio;
    private RadioButton typeRadio;
    private RadioButton brandRadio;
    private RecyclerView priceRecycler;
    private RecyclerView typeRecycler;
    private RelativeLayout brandLayout;
    private ListView brandListView;
    private WordsNavigation wordsNavigation;
    private TextView letterHint;
    private RadioGroup filterGroup;
    private TextView confirmButton;
    private List<CarSourceInfo> carSources;
    /**
     * These three stay null until the user taps a row in the matching pane, even though the first
     * price and type rows start checked, so the listener can receive null for any of them.
     */
    private ShaiXuanInfo selectedPrice;
    private ShaiXuanInfo selectedType;
    private CarSourceInfo selectedCarSource;

    /**
     * Must be set through setFilterConfirmListener before the confirm button is pressed, since
     * onClick calls it with no null check.
     */
    private FilterConfirmListener listener;

    private ImageView closeButton;

    /**
     * Handles no messages; it serves only to post and cancel the delayed hiding of the letter hint
     * on the thread that created the popup.
     */
    @SuppressLint("HandlerLeak")
    protected final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    public ShaiXuanPopup(BaseActivity context) {
        super(context);
        activity = context;
        closeButton = findViewById(R.id.iv_cloase);
        priceRadio = findViewById(R.id.rb_jiage);
        typeRadio = findViewById(R.id.rb_chexing);
        brandRadio = findViewById(R.id.rb_pinpai);
        priceRecycler = findViewById(R.id.recyclerView_jiage);
        typeRecycler = findViewById(R.id.recyclerView_chexing);
        brandLayout = findViewById(R.id.rel_pinpai);
        brandListView = findViewById(R.id.listView);
        wordsNavigation = findViewById(R.id.words_nav_view);
        letterHint = findViewById(R.id.tv_words_nav);
        filterGroup = findViewById(R.id.radioGroup);
        confirmButton = findViewById(R.id.btn_sure);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setBlurBackgroundEnable(true);

        // Each of the three radio ids makes exactly one pane visible and hides the other two; any
        // other id leaves the panes as they were.
        filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_jiage) {
                    priceRecycler.setVisibility(View.VISIBLE);
                    typeRecycler.setVisibility(View.GONE);
                    brandLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_chexing) {
                    priceRecycler.setVisibility(View.GONE);
                    typeRecycler.setVisibility(View.VISIBLE);
                    brandLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_pinpai) {
                    priceRecycler.setVisibility(View.GONE);
                    typeRecycler.setVisibility(View.GONE);
                    brandLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // The fixed lists are built first; the brand request runs last and fills its pane later on
        // the main thread, sent without a keyword filter.
        setupShaiXuanLists();
        loadCarSources(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cloase) {
            dismiss();
        } else if (v.getId() == R.id.btn_sure) {
            // Sends the current selections, possibly null, then closes the popup.
            listener.onFilterConfirmed(selectedPrice, selectedType, selectedCarSource);
            dismiss();
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_shaixuan);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return SimpleAnimationUtils.getTranslateVerticalAnimation(0, 1, 500);
    }

    public void loadCarSources(String keyword) {
        RequestParams requestParams = new RequestParams();
        // A null keyword leaves the parameter out rather than sending an empty value.
        if (keyword != null) {
            requestParams.put("keyword", keyword);
        }
        // The request runs on an io thread and the callback on the main thread, which the view
        // updates below need.
        ApiClient.getService().getRentBrandList(requestParams.getParams()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber(new Callback<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                // Only code 200 counts as success; any other code shows the server message as a
                // toast and leaves the current brand list as it is.
                if (data.getCode() == 200) {
                    try {
                        List<CarSourceInfo> list = data.getDataList("list", CarSourceInfo.class);
                        // A null or empty result does not rebuild the brand list, nor replace the
                        // one it shows.
                        if (list != null && list.size() > 0) {
                            carSources = list;
                            // Sorting must come before setupBrandList so the adapter, the scroll
                            // index and scrollToLetter all see the same pinyin order.
                            sortCarSources();
                            setupBrandList();
                        }
                    } catch (Exception e) {
                        // Parsing failures are only logged, and the brand pane keeps its previous
                        // contents.
                        Logger.logException(e);
                    }
                } else {
                    AppUtil.showToast(data.getMessage());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                AppUtil.showToast(errorMsg);
            }
        }));
    }

    private void scrollToLetter(String word) {
        // Picks the first brand whose header word matches, which is the start of that letter's
        // group once the list is sorted; a letter with no brand leaves the list where it is. It
        // runs only from the listener set in setupBrandList, which is reached after carSources is
        // filled.
        for (int i = 0; i < carSources.size(); i++) {
            if (word.equals(carSources.get(i).getHeaderWord())) {
                brandListView.setSelection(i);
                return;
            }
        }
    }

    private void showLetterHint(String word) {
        letterHint.setText(word);
        letterHint.setVisibility(View.VISIBLE);
        // Cancelling the pending hide restarts the 500 ms timer, e.g. letters touched at 0 ms and
        // 300 ms keep the hint up until 800 ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                letterHint.setVisibility(View.GONE);
            }
        }, 500);
    }

    private void setupBrandList() {
        // Runs after each successful load and replaces the adapter and all three listeners, so
        // they all refer to the new carSources.
        wordsNavigation.setOnWordsChangeListener(new WordsNavigation.OnWordsChangeListener() {
            @Override
            public void onWordChanged(String words) {
                showLetterHint(words);
                scrollToLetter(words);
            }
        });

        final CarSourceSelectAdapter adapter = new CarSourceSelectAdapter(activity);
        adapter.addAll(carSources);
        brandListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem indexes carSources directly because the adapter was filled from
                // that list in the same order; the index letter follows the top visible row.
                wordsNavigation.setTouchIndex(carSources.get(firstVisibleItem).getHeaderWord());
            }
        });
        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectedCarSource = (CarSourceInfo) adapter.getItem(position);
                List<CarSourceInfo> carSourceInfoList = adapter.getCarSourceList();
                // 取消之前选中的项
                for (CarSourceInfo carSourceInfo : carSourceInfoList) {
                    // This handler keeps at most one row checked, so stopping at the first checked
                    // row clears the old choice; tapping the checked row unchecks and rechecks it,
                    // so it stays selected.
                    if (carSourceInfo.isChecked()) {
                        carSourceInfo.setChecked(false);
                        break;
                    }
                }
                selectedCarSource.setChecked(true);
                adapter.notifyDataSetChanged();
            }
        });
        brandListView.setAdapter(adapter);
    }

    private void sortCarSources() {
        // Sorts in place by pinyin text; both items refresh their pinyin on every comparison, so
        // the order uses freshly computed values without a separate pass.
        Collections.sort(carSources, new Comparator<CarSourceInfo>() {
            @Override
            public int compare(CarSourceInfo mo1, CarSourceInfo mo2) {
                mo1.refreshPinYin();
                mo2.refreshPinYin();
                return mo1.getPinyin().compareTo(mo2.getPinyin());
            }

        });
    }

    private void setupShaiXuanLists() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        priceRecycler.setLayoutManager(linearLayoutManager);

        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(getContext());
        typeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        typeRecycler.setLayoutManager(typeLayoutManager);

        List<ShaiXuanInfo> priceList = new ArrayList<>();
        // Price ids run 0 to 4 in display order, and only the first row, with no price limit,
        // starts checked.
        priceList.add(new ShaiXuanInfo(0, "价格不限", true));
        priceList.add(new ShaiXuanInfo(1, "150元以下"));
        priceList.add(new ShaiXuanInfo(2, "150-300"));
        priceList.add(new ShaiXuanInfo(3, "300-500"));
        priceList.add(new ShaiXuanInfo(4, "500以上"));
        final ShaiXuanAdapter priceAdapter = new ShaiXuanAdapter(getContext(), priceList);
        priceAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example: tapping row 2 sets selectedPrice to the 150-300 item, unchecks the
                // no-limit row that started checked, checks row 2 and redraws the list.
                selectedPrice = (ShaiXuanInfo) priceAdapter.getItem(position);
                List<ShaiXuanInfo> shaiXuanInfoList = priceAdapter.getData();
                // 取消之前选中的项
                for (ShaiXuanInfo shaiXuanInfo : shaiXuanInfoList) {
                    if (shaiXuanInfo.isChecked()) {
                        shaiXuanInfo.setChecked(false);
                        break;
                    }
                }
                selectedPrice.setChecked(true);
                priceAdapter.notifyDataSetChanged();
            }
        });
        priceRecycler.setAdapter(priceAdapter);

        List<ShaiXuanInfo> typeList = new ArrayList<>();
        // Type ids run 0 to 5 with the all-types row checked at start; the handler below works the
        // same way as the price one.
        typeList.add(new ShaiXuanInfo(0, "全部", true));
        typeList.add(new ShaiXuanInfo(1, "手动紧凑型"));
        typeList.add(new ShaiXuanInfo(2, "经济型"));
        typeList.add(new ShaiXuanInfo(3, "商务型"));
        typeList.add(new ShaiXuanInfo(4, "豪华型"));
        typeList.add(new ShaiXuanInfo(5, "SUV"));
        final ShaiXuanAdapter typeAdapter = new ShaiXuanAdapter(getContext(), typeList);
        typeAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedType = (ShaiXuanInfo) typeAdapter.getItem(position);
                List<ShaiXuanInfo> shaiXuanInfoList = typeAdapter.getData();
                // 取消之前选中的项
                for (ShaiXuanInfo shaiXuanInfo : shaiXuanInfoList) {
                    if (shaiXuanInfo.isChecked()) {
                        shaiXuanInfo.setChecked(false);
                        break;
                    }
                }
                selectedType.setChecked(true);
                typeAdapter.notifyDataSetChanged();
            }
        });
        typeRecycler.setAdapter(typeAdapter);
    }

    class ShaiXuanAdapter extends RecyBaseAdapter {

        public ShaiXuanAdapter(Context context, List<ShaiXuanInfo> data) {
            super(context, data);
        }

        @NonNull
        public ShaiXuanHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ShaiXuanPopup.this.getContext()).inflate(R.layout.item_shaixuan_1, parent, false);
            return new ShaiXuanHolder(view, listener);
        }

        public void bindItemHolder(@NonNull ShaiXuanHolder holder, int position) {
            ShaiXuanInfo info = (ShaiXuanInfo) getItem(position);
            holder.nameView.setText(info.getName());
            // The check box only mirrors the item's flag; the flag changes in the click handlers,
            // and notifyDataSetChanged redraws every row.
            holder.checkBox.setChecked(info.isChecked());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder always returns a holder from
            // createItemHolder.
            bindItemHolder((ShaiXuanHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }
    }

    static class ShaiXuanHolder extends RecyHolder {
        TextView nameView;
        CheckBox checkBox;

        public ShaiXuanHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            nameView = itemView.findViewById(R.id.tv_name);
            checkBox = itemView.findViewById(R.id.cb_select);
            // Here the whole row is the click target, unlike rows that wire only a button.
            itemView.setOnClickListener(this);
        }
    }

    public void setFilterConfirmListener(FilterConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the chosen price, type and brand; any of them is null if its pane was never tapped.
     */
    public interface FilterConfirmListener {
        void onFilterConfirmed(ShaiXuanInfo price, ShaiXuanInfo type, CarSourceInfo carSource);
    }
}
