/*
 * Plain holder grouping a local region and its SelectedWeather with the saved region list, a
 * SelectedWeather list and a tempId string. The fields are public and also have matching getters
 * and setters.
 */
package com.dranobex.weather.entity;

import java.util.List;

public class SelectedRegionEditor
{
    public Region local;
    public SelectedWeather localWeather;
    /**
     * selectedRegion and selectedWeathers are separate lists, and nothing here ties their sizes or
     * order together.
     */
    public List<SelectedRegion> selectedRegion;
    public List<SelectedWeather> selectedWeathers;
    public String tempId;

    public Region getLocal()
    {
        return local;
    }

    public SelectedWeather getLocalWeather()
    {
        return localWeather;
    }

    public List<SelectedRegion> getSelectedRegion()
    {
        return selectedRegion;
    }

    public List<SelectedWeather> getSelectedWeathers()
    {
        return selectedWeathers;
    }

    public String getTempId()
    {
        return tempId;
    }

    public void setLocal(Region local)
    {
        this.local = local;
    }

    public void setLocalWeather(SelectedWeather localWeather)
    {
        this.localWeather = localWeather;
    }

    public void setSelectedRegion(List<SelectedRegion> selectedRegion)
    {
        this.selectedRegion = selectedRegion;
    }

    public void setSelectedWeathers(List<SelectedWeather> selectedWeathers)
    {
        this.selectedWeathers = selectedWeathers;
    }

    public void setTempId(String tempId)
    {
        this.tempId = tempId;
    }
}
