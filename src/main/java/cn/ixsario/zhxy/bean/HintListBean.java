/*
 * Nests HintBean, a pair of type and number strings, inside two wrapper classes that hold nothing
 * else. writeToParcel writes type then number, and CREATOR reads them back in that same order, so
 * the two must change together.
 */
package cn.ixsario.zhxy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HintListBean {
    public static class DataBean {
        /**
         * A hint count of one type, handed on as a Parcelable.
         */
        public static class HintBean implements Parcelable {
            private final String type;
            private final String number;

            public HintBean(String type, String number) {
                this.type = type;
                this.number = number;
            }

            public String getType() {
                return type;
            }

            public String getNumber() {
                return number;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(type);
                dest.writeString(number);
            }

            public static final Creator<HintBean> CREATOR = new Creator<HintBean>() {
                @Override
                public HintBean createFromParcel(Parcel in) {
                    // Java evaluates arguments left to right, so the first readString fills type
                    // and the second fills number, matching writeToParcel.
                    return new HintBean(in.readString(), in.readString());
                }

                @Override
                public HintBean[] newArray(int size) {
                    return new HintBean[size];
                }
            };
        }
    }
}
