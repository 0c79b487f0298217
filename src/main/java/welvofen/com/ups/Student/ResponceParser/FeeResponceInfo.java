/*
 * Holds one fee-structure row as four strings with accessors. FeeFragment builds one instance per
 * JSON element but only calls setFeePaid and setFeeType.
 */
package welvofen.com.ups.Student.ResponceParser;

public class FeeResponceInfo {

    public String FeePaid , FeeType , FeeStudentName , FeeStudentclass ;

    /**
     * Because of these defaults, FeeStudentName and FeeStudentclass read as "" on rows built by
     * FeeFragment, which never sets them.
     */
    public FeeResponceInfo(){
        FeePaid  = "";
        FeeType  = "";
        FeeStudentName = "";
        FeeStudentclass = "";
    }


    public String getFeePaid() {
        return FeePaid;
    }

    public void setFeePaid(String feePaid) {
        FeePaid = feePaid;
    }

    public String getFeeType() {
        return FeeType;
    }

    public void setFeeType(String feeType) {
        FeeType = feeType;
    }

    public String getFeeStudentName() {
        return FeeStudentName;
    }

    public void setFeeStudentName(String feeStudentName) {
        FeeStudentName = feeStudentName;
    }

    public String getFeeStudentclass() {
        return FeeStudentclass;
    }

    public void setFeeStudentclass(String feeStudentclass) {
        FeeStudentclass = feeStudentclass;
    }
}
