/*
 * Links three wheel pickers for province, city and area, each filled from a local area table
 * through DbServiceUtil.queryArea with type values "1", "2" and "3". onFinishInflate fills the
 * levels from the top down and can preselect the rows belonging to areaCode. Each picker's select
 * listener refills every level below it and refreshes the cached names and code. Submit hands the
 * cached provinceName, cityName, areaName and cityCode to SelectListener and then closes.
 */
package com.lantelin.cheguo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.dao.City;
import com.lantelin.cheguo.helper.DbServiceUtil;
import com.lantelin.common.utils.StringUtils;

import java.util.List;

public class CustomerClaimsPickerView extends FrameLayout {
	
	private CustomerPickerView viewProvince;
	private CustomerPickerView viewCity;
	private CustomerPickerView viewArea;
	private SelectListener listener;
	/**
	 * Optional preselection target. It is read only inside onFinishInflate, so it takes effect
	 * only through setAreaCode, which re-runs the whole setup.
	 */
	private String areaCode;
	private String provinceName;
	private String cityName;
	private String areaName;
	/**
	 * Despite its name, this holds the area code of the selected area row; it is the value
	 * sureClick receives as areaCode.
	 */
	private String cityCode;
	
	
	/**
	 * Re-running onFinishInflate rebinds the listeners, re-queries all three lists and applies the
	 * preselection. It must therefore be called after inflation, once the picker views exist.
	 */
	public void setAreaCode(String code){
		this.areaCode = code;
		onFinishInflate();
	}
	protected void onAttachedToWindow(){
    	super.onAttachedToWindow();
    	// Stops the parent from intercepting touches, so vertical drags on the wheels are not
    	// taken over by a scrolling container.
    	this.getParent().requestDisallowInterceptTouchEvent(true);
    }
	public CustomerClaimsPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
	
    public interface SelectListener {
        public void sureClick(String provinceName,String cityName,String areaName,String areaCode);
        public void onClose();
    }
    
    public void setSelectedListener(SelectListener l){
        listener = l;
    }
    @Override
    protected void onFinishInflate() {
       
        super.onFinishInflate();
        ButterKnife.bind(this);
        viewProvince = (CustomerPickerView) findViewById(R.id.province_pv);
        viewCity = (CustomerPickerView) findViewById(R.id.city_pv);
        viewArea = (CustomerPickerView) findViewById(R.id.area_pv);
        viewProvince.setOnSelectListener(new CustomerPickerView.onSelectListener<City>() {

            @Override
            public void onSelect(City city) {
                provinceName = city.getProvince();
                // When a province has no type "2" rows, its own type "1" row becomes the single
                // city entry, so the city wheel still shows one row.
                List<City> datas = DbServiceUtil.getInstance(getContext()).queryArea(" where type=? and province=? ", "2", city.getProvince());
                if(datas.size()<=0){
                	datas=DbServiceUtil.getInstance(getContext()).queryArea(" where type=? and province=? ", "1", city.getProvince());
                }
                viewCity.setData(datas);
                if(datas!=null&&datas.size()>0){
                	// getSelected is used as an index into the list just set, so the cached city
                	// is whichever row the city picker reports after setData.
                	cityName = datas.get(viewCity.getSelected()).getCity();
                }
                // The area list follows the new city, as when a city is chosen.
                datas=DbServiceUtil.getInstance(getContext()).queryArea(" where type=? and city=? ", "3", cityName);
                if(datas.size()<=0){
                	// Mirrors the city fallback: with no type "3" rows for the city, the
                	// province's own row becomes the single area entry.
                	datas=DbServiceUtil.getInstance(getContext()).queryArea(" where type=? and province=? ", "1", provinceName);
                }
                viewArea.setData(datas);
                if(datas.size()>0){
                	areaName = datas.get(viewArea.getSelected()).getCounty();
                	cityCode = datas.get(viewArea.getSelected()).getAreacode();
                }
            }
        });
        viewCity.setOnSelectListener(new CustomerPickerView.onSelectListener<City>() {

            @Override
            public void onSelect(City city) {
                cityName=city.getCity();
                List<City> datas=DbServiceUtil.getInstance(getContext()).queryArea(" where type=? and city=? ", "3", city.getCity());
                if(datas.size()<=0){
                	datas=DbServiceUtil.getInstance(getContext()).queryArea(" where type=? and province=? ", "1", city.getProvince());
                }
                viewArea.setData(datas);
                if(datas!=null&&datas.size()>0){
                	areaName = datas.get(viewArea.getSelected()).getCounty();
                	cityCode = datas.get(viewArea.getSelected()).getAreacode();
                }
            }
        });
        viewArea.setOnSelectListener(new CustomerPickerView.onSelectListener<City>() {
            @Override
            public void onSelect(City city) {
            	areaName = city.getCounty();
            	cityCode = city.getAreacode();
            }
        });
        // The initial fill runs from the top down: provinces, then the cities of the selected
        // province, then the areas of the selected city. Each step queries with the name the
        // previous step cached.
        List<City> datas =DbServiceUtil.getInstance(getContext()).queryArea(" where type=?", "1");
        viewProvince.setData(datas);
        if(!StringUtils.isEmpty(areaCode)){
        	// Looks up the full row for areaCode and matches it by province name. The result is
        	// dereferenced directly, so areaCode must exist in the table.
        	City city=DbServiceUtil.getInstance(getContext()).queryUnique(areaCode);
        	for(int i=0;i<datas.size();i++){
        		if(StringUtils.isSame(city.getProvince(),datas.get(i).getProvince())){
        			viewProvince.setSelected(i);
        			break;
        		}
        	}
        }
        if(datas!=null&&datas.size()>0){
    		provinceName = datas.get(viewProvince.getSelected()).getProvince();
    	}
        datas =DbServiceUtil.getInstance(getContext())
        		.queryArea(" where type=? and province=? ", "2", provinceName);
        if(datas.size()<=0){
        	datas=DbServiceUtil.getInstance(getContext()).queryArea(" where type=? and province=? ", "1", provinceName);
        }
        viewCity.setData(datas);
        if(!StringUtils.isEmpty(areaCode)){
        	City city=DbServiceUtil.getInstance(getContext()).queryUnique(areaCode);
        	for(int i=0;i<datas.size();i++){
        		// The city level is matched by city name from the same looked-up row, just as the
        		// province was matched by province name.
        		if(StringUtils.isSame(city.getCity(),datas.get(i).getCity())){
        			viewCity.setSelected(i);
        			break;
        		}
        	}
        }
        if(datas!=null&&datas.size()>0){
        	cityName = datas.get(viewCity.getSelected()).getCity();
    	}
        datas =DbServiceUtil.getInstance(getContext())
        		.queryArea(" where type=? and city=? ", "3", cityName);
        if(datas.size()<=0){
        	datas=DbServiceUtil.getInstance(getContext()).queryArea(" where type=? and province=? ", "1", provinceName);
        }
        viewArea.setData(datas);
        // Area rows are matched on the code itself. For example, the code of a county in city X
        // selects X's province, then city X, then that county row.
        if(!StringUtils.isEmpty(areaCode)){
        	for(int i=0;i<datas.size();i++){
        		if(StringUtils.isSame(areaCode,datas.get(i).getAreacode())){
        			viewArea.setSelected(i);
        			break;
        		}
        	}
        }
        if(datas!=null&&datas.size()>0){
        	areaName = datas.get(viewArea.getSelected()).getCounty();
        	cityCode = datas.get(viewArea.getSelected()).getAreacode();
    	}
        // A tap on this view's own area outside the inner widgets hides the whole picker and
        // reports onClose.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }
    
    @OnClick(R.id.btnCancel)
    public void cancelBtnClick(Button btn){
        if (listener != null) {
            listener.onClose();
        }
    }
    @OnClick(R.id.btnSubmit)
    public void okBtnClick(Button btn){
        if (listener != null) {
            listener.sureClick(provinceName,cityName,areaName,cityCode);
            listener.onClose();
        }
    }

   
}
