package welvofen.com.ups.SResponceParser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginRequestParser {
    @SerializedName("responseCode")
    public String responseCode;
    @SerializedName("responseMessage")
    public String responseMessage;
    @SerializedName("responseUserinfo")
    public List<ResponseUserinfo> responseUserinfo;

    public static class ResponseUserinfo {
        @SerializedName("key")
        public String key;
        @SerializedName("sid")
        public String sid;
        @SerializedName("app")
        public String app;
        @SerializedName("name")
        public String name;
        @SerializedName("class")
        public String _class;
        @SerializedName("section")
        public String section;
        @SerializedName("mobile_no")
        public String mobileNo;
    }
}
