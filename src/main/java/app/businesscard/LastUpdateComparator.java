/*
 * Orders cards by last-update timestamp in descending order, because the second card's value is
 * compared against the first's.
 */
package app.businesscard;

import com.drabevel.ganeshmandi.model.BusinessMan;

import java.util.Comparator;

public final class LastUpdateComparator implements Comparator<BusinessMan>
{
        public int compare(BusinessMan bm1, BusinessMan bm2)
        {
            return bm2.getLastUpdateTimestamp().compareTo( bm1.getLastUpdateTimestamp());
        }
}
