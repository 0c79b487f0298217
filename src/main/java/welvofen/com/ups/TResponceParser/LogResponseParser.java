/*
 * Gson target for a server reply carrying only a response code and a message, both kept as
 * strings.
 */
package welvofen.com.ups.TResponceParser;

import com.google.gson.annotations.SerializedName;

public class LogResponseParser {
        @SerializedName("responseCode")
        public String responseCode;
        @SerializedName("responseMessage")
        public String responseMessage;

    }
