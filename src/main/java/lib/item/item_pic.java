package lib.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Picture record sent between activities as a Parcelable. With the no-arg constructor, all three
 * fields stay "".
 */
public class item_pic implements Parcelable 
{
	
	public String idx = "";
	public String thubm = "";
	public String original = "";

	
	public item_pic(){
		
	}
	
	public item_pic(String idx, String thubm, String original){
		this.idx = idx;
		this.thubm = thubm;
		this.original = original;
	}

	
	/////////////////////////////////////////////////////
	/////////////////////////////////////////////////////
	/////////////////////////////////////////////////////

	public static final Creator<item_pic> CREATOR = new Creator<item_pic>() {// Parcelable을 구현한 Class
	// Parcelable을 이용하여 객체를 보낸다는 뜻은 이 객체를 가져와서 쓸때, 저장된정보를 그대로 가지고 있는 객체로 만들어서 사용하게 된다 
	
		// instantiate your class from the Parcel by calling its constructor with 
		// the Parcel you received as an argument
		public item_pic createFromParcel(Parcel source) {
			return new item_pic(source);
		}

		public item_pic[] newArray(int size) {
			return new item_pic[size];
		}
	};
	/**
	 * Read order must match writeToParcel (idx, thubm, original). Changing the order on one side
	 * only shifts values into the wrong fields.
	 */
	private item_pic(Parcel in) {	// Parcel 객체를 생성자의 매개변수로 받는다
		//Unparcelable Object
		this.idx = in.readString();
		this.thubm = in.readString();
		this.original = in.readString();
	}

	public int describeContents() {
		// 0 means no file descriptors are written.
		return 0;
	}

	/** save your object's values to a Parcel. */
	public void writeToParcel(Parcel dest, int flags) {
		// write all properties to the Parcel
		dest.writeString(this.idx);
		dest.writeString(this.thubm);
		dest.writeString(this.original);
	}
	
}
