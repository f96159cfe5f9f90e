/*
 * Serializable envelope that pairs a status, a message and an auth_failed marker, all kept as
 * text, with a list of TourDetailsData entries. Each accessor passes its value, or the list
 * reference, straight through.
 */
package com.belsalin.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TourDetailResponse implements Serializable {

                       private String status;
                       private String message;

                       private String auth_failed;
                       /**
                        * Package-private, unlike the other fields, so classes in
                        * com.belsalin.model can reach it directly; it is null until setData is
                        * called. Java serialization of this object succeeds only if every element
                        * is serializable too, which TourDetailsData is.
                        */
                       ArrayList<TourDetailsData> data;

    public String getAuth_failed() {
        return auth_failed;
    }

    public void setAuth_failed(String auth_failed) {
        this.auth_failed = auth_failed;
    }

    @Override
                public String toString()           {
                               return "TourDetailResponse{" +            "status='" + status + '\'' +
                                               ", message='" + message + '\'' +            ", auth_failed='" + auth_failed + '\'' +
                                               ", data=" + data           +           '}';
                }

                      public String getStatus()   {
                               return status;
                }
                      public void setStatus(String status)   {
                               this.status = status;
                }
                      public String getMessage()   {
                               return message;
                }
                      public void setMessage(String message)   {
                               this.message = message;
                }

                      /**
                       * Returns the stored list itself, so changes made through it show up in this
                       * response.
                       */
                      public ArrayList<TourDetailsData> getData()   {
                               return data;
                }
                      public void setData(ArrayList<TourDetailsData> data)   {
                               this.data = data;
                }
}
