/*
 * Links two wheel pickers for province and city, filled through DbServiceUtil.queryArea, and can
 * preselect rows from areaCode. The province listener refills the city list and caches the name
 * and code of the row the city picker then reports. The city listener caches the name and code of
 * the chosen row. Submit passes provinceName, cityName and cityCode to CityselectedListener and
 * then closes.
 */
package com.lantelin.cheguo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.dao.City;
import com.lantelin.cheguo.helper.DbServiceUtil;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;

import java.util.List;

/**
 * 省市选择控件
 */
public class CustomerPickerFilterView extends FrameLayout{

	private CustomerPickerView customerPickerViewProvince;
	private CustomerPickerView customerPickerViewCity;
	private CityselectedListener mityselectedListener;
	/**
	 * Read only inside onFinishInflate, so it takes effect through setAreaCode, which re-runs the
	 * setup.
	 */
	private String areaCode;
	protected void onAttachedToWindow(){
    	super.onAttachedToWindow();
    	this.getParent().requestDisallowInterceptTouchEvent(true);
    }
	public CustomerPickerFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
	
	private String provinceName;
	private String cityName;
    /**
     * Area code of the selected city row. When a province has no type "2" rows, this is the code
     * of the province's own fallback row.
     */
    private String cityCode;
	 public interface CityselectedListener {
        public void sureClick(String proviceName,String cityName,String areaCode);
        public void onClose();
    }
	 
    /**
     * Re-running onFinishInflate rebinds the listeners, re-queries both lists and applies the
     * preselection; it needs the picker views to be inflated already.
     */
    public void setAreaCode(String code){
		this.areaCode = code;
		onFinishInflate();
	}
	    
    
    public void setFilterCustomerSelectedListener(CityselectedListener l){
    	mityselectedListener = l;
    }
    @Override
    protected void onFinishInflate() {
       
        super.onFinishInflate();
        ButterKnife.bind(this);
        L.d("areaCode", areaCode+"-------------");
        customerPickerViewProvince = (CustomerPickerView) findViewById(R.id.province_pv);
        customerPickerViewCity = (CustomerPickerView) findViewById(R.id.city_pv);
        customerPickerViewProvince.setOnSelectListener(new CustomerPickerView.onSelectListener<City>() {
        	@Override
            public void onSelect(City city) {
                provinceName = city.getProvince();
                List<City> datas = DbServiceUtil.getInstance(getContext()).queryArea(" where type=? and province=? ", "2", city.getProvince());
                if(datas.size()<=0){
                	// With no type "2" rows, the province's own type "1" row becomes the single
                	// city entry.
                	datas=DbServiceUtil.getInstance(getContext()).queryArea(" where type=? and province=? ", "1", city.getProvince());
                }
                customerPickerViewCity.setData(datas);
                if(datas!=null&&datas.size()>0){
                	cityName = datas.get(customerPickerViewCity.getSelected()).getCity();
                	// The code is refreshed together with the name, so a province change alone
                	// already gives sureClick a matching city code.
                	cityCode = datas.get(customerPickerViewCity.getSelected()).getAreacode();
                }
            }
        });
        customerPickerViewCity.setOnSelectListener(new CustomerPickerView.onSelectListener<City>() {
        	@Override
        	public void onSelect(City city){
        		cityName = city.getCity();
        		cityCode = city.getAreacode();
        	}
        });
        List<City> provinceList =DbServiceUtil.getInstance(getContext()).queryArea(" where type=?", "1");
        customerPickerViewProvince.setData(provinceList);
        if(!StringUtils.isEmpty(areaCode)){
        	// Looks up the full row for areaCode and selects the province whose name matches it.
        	// The result is dereferenced directly, so areaCode must exist in the table.
        	City city=DbServiceUtil.getInstance(getContext()).queryUnique(areaCode);
        	for(int i=0;i<provinceList.size();i++){
        		if(StringUtils.isSame(city.getProvince(),provinceList.get(i).getProvince())){
        			customerPickerViewProvince.setSelected(i);
        			break;
        		}
        	}
        }
        if(provinceList!=null&&provinceList.size()>0){
        	provinceName = provinceList.get(customerPickerViewProvince.getSelected()).getProvince();
    	}
        List<City> datas =DbServiceUtil.getInstance(getContext())
        		.queryArea(" where type=? and province=? ", "2", provinceList.get(customerPickerViewProvince.getSelected()).getProvince());
        if(datas.size()<=0){
        	datas=DbServiceUtil.getInstance(getContext()).queryArea(" where type=? and province=? ", "1", provinceList.get(customerPickerViewProvince.getSelected()).getProvince());
        }
        customerPickerViewCity.setData(datas);
        if(!StringUtils.isEmpty(areaCode)){
        	// City rows are matched on areaCode itself. So the city is preselected only when
        	// areaCode is a city code or a province's fallback row code; an area-level code
        	// selects just the province.
        	for(int i=0;i<datas.size();i++){
        		if(StringUtils.isSame(areaCode,datas.get(i).getAreacode())){
        			customerPickerViewCity.setSelected(i);
        			break;
        		}
        	}
        }
        if(datas!=null&&datas.size()>0){
        	cityName = datas.get(customerPickerViewCity.getSelected()).getCity();
        	cityCode = datas.get(customerPickerViewCity.getSelected()).getAreacode();
    	}
        // A tap on this view's own area outside the inner widgets hides the picker and reports
        // onClose.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(View.GONE);
                if (mityselectedListener != null) {
                	mityselectedListener.onClose();
                }
            }
        });
    }
    @OnClick(R.id.btnSubmit)
    public void btnSubmitClick(TextView btnSubmit){
    	if(btnSubmit!=null){
    		if (mityselectedListener != null) {
    			// Sends the values cached by the last selection events, then calls onClose; this
    			// view does not hide itself.
    			mityselectedListener.sureClick(provinceName,cityName,cityCode);
    			mityselectedListener.onClose();
    		}
    	}
    }
    
    @OnClick(R.id.btnCancel)
    public void btnCancelClick(TextView btnCancel){
    	// Only reports onClose and leaves hiding the view to the listener.
    	if(btnCancel!=null){
    		if (mityselectedListener != null) {
    			mityselectedListener.onClose();
    		}
    	}
    }

   
}
