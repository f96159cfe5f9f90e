package com.belsalin.customclasses;

import com.belsalin.model.TourPolylinesWithTImeAndDuration;

/**
 * Result of GetDirections, delivered on the main thread.
 */
public interface Listener {
    void onSuccessfullRouteFetch(TourPolylinesWithTImeAndDuration route);

    void onFail();
}
