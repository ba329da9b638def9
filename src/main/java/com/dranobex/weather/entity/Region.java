/*
 * Holds one place as administrative names from province down to street, an adCode, a tianqiId and
 * a flag marking it as the device's current location. It is stored as an ObjectBox entity and
 * passed between Android components as a Parcelable. A location fix builds a local region whose
 * name joins the finest levels it has. copy and recycle let one instance be overwritten and
 * reused. displayName and getSearchName pick text from the same fields, and isSame matches regions
 * by adCode alone.
 */
package com.dranobex.weather.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.util.AppUtils;

import com.amap.api.location.AMapLocation;

import io.objectbox.annotation.Entity;

import java.util.ArrayList;
import java.util.List;

@Entity
public class Region implements Parcelable
{
    private long id;
    private int tianqiId;
    private boolean local = false;
    private String name;
    private String adCode;
    private String province;
    private String city;
    private String district;
    private String street;
    private String provinceEn;
    private String leaderZh;

    /**
     * Delegates to the Parcel constructor; Android calls it to rebuild single regions and arrays
     * from a Parcel.
     */
    public static final Creator<Region> CREATOR = new Creator<Region>()
    {
        @Override
        public Region createFromParcel(Parcel in)
        {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size)
        {
            return new Region[size];
        }
    };

    /**
     * Builds a local region from a location fix, leaving id and tianqiId at 0. City joins the name
     * list only when district is empty. For example, city "A", district "B" and street "C" give
     * the list [B, C], while city "A" with no district and street "C" gives [A, C].
     */
    public Region(AMapLocation aMapLocation)
    {
        local = true;
        province = aMapLocation.getProvince();
        city = aMapLocation.getCity();
        district = aMapLocation.getDistrict();
        street = aMapLocation.getStreet();
        adCode = aMapLocation.getAdCode();
        List<String> nameList = new ArrayList<>();
        if (TextUtils.isEmpty(district) && !TextUtils.isEmpty(city))
            nameList.add(city);
        if (!TextUtils.isEmpty(district))
            nameList.add(district);
        if (!TextUtils.isEmpty(street))
            nameList.add(street);
        name = AppUtils.join(" ", nameList);
    }

    /**
     * Gives an empty region already marked local, the same as new Region(true).
     */
    public static Region local()
    {
        return new Region(true);
    }

    public Region(boolean local)
    {
        this.local = local;
    }

    /**
     * Empty non-local region; RegionPool creates its entries with this constructor.
     */
    public Region()
    {
        this(false);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so the two must change together
     * or values land in the wrong fields. Any nonzero byte counts as local.
     */
    public Region(Parcel in)
    {
        id = in.readLong();
        tianqiId = in.readInt();
        local = in.readByte() != 0;
        name = in.readString();
        adCode = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        street = in.readString();
        provinceEn = in.readString();
        leaderZh = in.readString();
    }

    /**
     * Copies every field including id, so this object then points at the same stored row as the
     * source. A null source leaves it unchanged.
     */
    public void copy(Region region)
    {
        if (region == null)
            return;

        id = region.id;
        tianqiId = region.tianqiId;
        local = region.local;
        name = region.name;

        adCode = region.adCode;
        province = region.province;
        city = region.city;
        district = region.district;
        street = region.street;
        provinceEn = region.provinceEn;
        leaderZh = region.leaderZh;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(id);
        dest.writeInt(tianqiId);
        // Writes the boolean as one byte, 1 or 0, which the Parcel constructor reads back.
        dest.writeByte((byte) (local ? 1 : 0));
        dest.writeString(name);
        dest.writeString(adCode);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(street);
        dest.writeString(provinceEn);
        dest.writeString(leaderZh);
    }

    /**
     * Local regions list city only when there is no district, then district, then street. Other
     * regions list leaderZh, then city unless it equals leaderZh. For example, leaderZh "X" and
     * city "Y" give "X Y", while city "X" gives just "X". If the joined text is empty, it falls
     * back to city, or "city district" when district is set.
     */
    public String displayName()
    {
        String out;
        List<String> data = new ArrayList<>();

        //自定义城市名称显示逻辑
        if (isLocal())
        {
            if (TextUtils.isEmpty(district) && !TextUtils.isEmpty(city))
                data.add(city);
            if (!TextUtils.isEmpty(district))
                data.add(district);
            if (!TextUtils.isEmpty(street))
                data.add(street);
        } else
        {
            data.add(getLeaderZh());
            if (!city.equals(leaderZh))
                data.add(city);
        }
        out = AppUtils.join(" ", data);
        //默认逻辑
        if (TextUtils.isEmpty(out))
            out = TextUtils.isEmpty(district) ? city : city + " " + district;
        return out;
    }

    public String getAdCode()
    {
        return adCode;
    }

    public String getCity()
    {
        return city;
    }

    public String getDistrict()
    {
        return district;
    }

    public long getId()
    {
        return id;
    }

    public String getLeaderZh()
    {
        return leaderZh;
    }

    public String getName()
    {
        return name;
    }

    public String getProvince()
    {
        return province;
    }

    public String getProvinceEn()
    {
        return provinceEn;
    }

    /**
     * Prefers district, then city; gives null when both are empty, and never uses street or
     * province.
     */
    public String getSearchName()
    {
        String searchName = null;
        if (!TextUtils.isEmpty(district))
            searchName = district;
        else if (!TextUtils.isEmpty(city))
            searchName = city;
        return searchName;
    }

    public String getStreet()
    {
        return street;
    }

    public int getTianqiId()
    {
        return tianqiId;
    }

    public boolean isLocal()
    {
        return local;
    }

    /**
     * Counts as none only when both name and city are null or empty, so a region holding only an
     * adCode is still none.
     */
    public boolean isNone()
    {
        return TextUtils.isEmpty(name) && TextUtils.isEmpty(city);
    }

    /**
     * Two regions count as the same when their adCode values match; no other field is compared. A
     * null argument gives false.
     * An argument without an adCode gives false too.
     */
    public boolean isSame(Region region)
    {
        if (region == null)
            return false;

        return region.getAdCode() != null && region.getAdCode().equals(getAdCode());
    }

    /**
     * Clears every field, including id back to 0, which ObjectBox treats as a new object on the
     * next put.
     */
    public void recycle()
    {
        id = 0;
        tianqiId = 0;
        local = false;
        name = adCode = province = city = district = street = provinceEn = leaderZh = null;
    }

    public void setAdCode(String adCode)
    {
        this.adCode = adCode;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setDistrict(String district)
    {
        this.district = district;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setLeaderZh(String leaderZh)
    {
        this.leaderZh = leaderZh;
    }

    public void setLocal(boolean local)
    {
        this.local = local;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    public void setProvinceEn(String provinceEn)
    {
        this.provinceEn = provinceEn;
    }

    public void setStreet(String street)
    {
        this.street = street;
    }

    public void setTianqiId(int tianqiId)
    {
        this.tianqiId = tianqiId;
    }
}
