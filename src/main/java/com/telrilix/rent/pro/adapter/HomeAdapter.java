/*
 * Feeds a RecyclerView from a list of HomeData sections, each shown with its own row layout.
 * getItemViewType turns each entry's section type into its enum ordinal, and onCreateViewHolder
 * maps that ordinal back to the matching holder builder. onBindViewHolder then chooses a bind call
 * by the holder's class and passes it only the part of HomeData that section uses. The ordinal is
 * the only link between creation and binding, so both sides stay consistent even if the enum
 * constants are reordered.
 */
package com.telrilix.rent.pro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.telrilix.rent.pro.adapter.holder.BannerHolderBuilder;
import com.telrilix.rent.pro.adapter.holder.BaoXianBuilder;
import com.telrilix.rent.pro.adapter.holder.CarMenuOneBuilder;
import com.telrilix.rent.pro.adapter.holder.CarMenuThreeBuilder;
import com.telrilix.rent.pro.adapter.holder.CarMenuTwoBuilder;
import com.telrilix.rent.pro.adapter.holder.ClassificationHolderBuilder;
import com.telrilix.rent.pro.adapter.holder.SecondKillBuilder;
import com.telrilix.rent.pro.model.HomeData;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeSectionType;

public class HomeAdapter extends RecyclerView.Adapter {

    /**
     * Backing list shared by every callback. getData hands out this same list, so changes made
     * through it skip the change notifications below.
     */
    private List<HomeData> items;
    private Context context;
    private LayoutInflater inflater;

    public HomeAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public List<HomeData> getData() {
        return items;
    }

    /**
     * Appends the entries in order, then redraws every row rather than only the new ones. An empty
     * list still triggers a full refresh.
     */
    public void addData(List<HomeData> list){
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and the current size inclusive, or ArrayList.add throws
     * IndexOutOfBoundsException. Later entries shift down by one.
     */
    public void insertData(HomeData data,int position){
        items.add(position,data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the ordinal produced by getItemViewType. Each branch builds its section's
        // holder through that section's builder, inflated against parent.
        if (viewType == HomeSectionType.BANNER_TYPE.ordinal()) {
            return new BannerHolderBuilder(context,parent).getViewHolder();
        }
        if(viewType == HomeSectionType.CLASSIFICATION_TYPE.ordinal()){
            return new ClassificationHolderBuilder(context,parent).getViewHolder();
        }
        if(viewType == HomeSectionType.CAR_MENU_ONE.ordinal()){
            return new CarMenuOneBuilder(context,parent).getViewHolder();
        }
        if(viewType == HomeSectionType.SECOND_KILL.ordinal()){
            return new SecondKillBuilder(context,parent).getViewHolder();
        }
        if(viewType == HomeSectionType.CAR_MENU_TWO.ordinal()){
            return new CarMenuTwoBuilder(context,parent).getViewHolder();
        }
        if(viewType == HomeSectionType.BAO_XIAN.ordinal()){
            return new BaoXianBuilder(context,parent).getViewHolder();
        }
        if(viewType == HomeSectionType.CAR_MENU_THREE.ordinal()){
            return new CarMenuThreeBuilder(context,parent).getViewHolder();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the entry's type, decides which bind runs. Each bind receives
        // only its own slice of the entry; a banner holder, for example, gets data.getBanners().
        HomeData data = items.get(position);
        if(holder instanceof BannerHolderBuilder.ViewHolder){
            ((BannerHolderBuilder.ViewHolder)holder).bindBanners(data.getBanners());
        }
        else if(holder instanceof ClassificationHolderBuilder.ViewHolder){
            ((ClassificationHolderBuilder.ViewHolder)holder).bindCategories(data.getCategorys());
        }
        else if(holder instanceof CarMenuOneBuilder.ViewHolder){
            // The menu row is fixed and has no data to bind.
        }
        else if(holder instanceof SecondKillBuilder.ViewHolder){
            ((SecondKillBuilder.ViewHolder)holder).bindKillItems(data.getSecondKillsInfos());
        }
        else if(holder instanceof CarMenuTwoBuilder.ViewHolder){
            ((CarMenuTwoBuilder.ViewHolder)holder).bindItems(data.getNewEnergysInfos());
        }
        else if(holder instanceof BaoXianBuilder.ViewHolder){
            ((BaoXianBuilder.ViewHolder)holder).bindInsurances(data.getInsurancesInfos());
        }
        else if(holder instanceof CarMenuThreeBuilder.ViewHolder){
            ((CarMenuThreeBuilder.ViewHolder)holder).bindDirectSales(data.getDirectSalesInfos());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Entries with the same section type share a view type, so RecyclerView recycles holders
        // only among sections of one kind.
        return items.get(position).getType().ordinal();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
