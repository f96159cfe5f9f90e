package com.belsalin.customclasses;

import com.belsalin.model.TourPoint;

/**
 * Reports the tour point the user picked as the place to start or resume, with its list index.
 */
public interface getSelectedTourPointIndex {
    void getSelectedTourResumePoint(TourPoint point, int index);
}
