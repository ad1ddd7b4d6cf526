/*
 * Orders CityItem objects by the natural order of what getFirstLetter returns.
 */
package com.callaria.eBuyHouse.citylist.widget;

import com.callaria.eBuyHouse.entity.response.mainpage.CityItem;

import java.util.Comparator;

/**
 * This comparator class is responsible for comparing CityItem objects by their first letter.
 */
public class ContactItemComparator implements Comparator<CityItem>
{
        public ContactItemComparator() {}
        @Override
        public int compare(CityItem itemA, CityItem itemB)
        {
                // When either first letter is null the result is -1, so itemA is reported as
                // smaller whichever argument holds the null.
                if (itemA.getFirstLetter() != null && itemB.getFirstLetter() != null)
                        return itemA.getFirstLetter().compareTo(itemB.getFirstLetter());
                else
                        return -1;
        }
}
