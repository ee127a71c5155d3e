/*
 * Maps a carrier number and a product index to a store product id, and a carrier number to an app
 * id. Carrier 1 selects Google_APPID and GooglePID, 2 the TStore constants, 3 the Olleh constants
 * and 4 the Oz constants. Each of the four product arrays holds 16 ids, so valid indexes run from
 * 0 to 15. Both lookups return null for any other carrier.
 */
package RenveBex;

public class StoreInfo
{
	/**
	 * Each app id constant pairs with the product array that shares its prefix.
	 */
	public static  final String TStore_APPID = "TSTORE_APP_ID";
	public static  final String Olleh_APPID = "OLLEH_APP_ID";		
	public static  final String Oz_APPID = "OZ_APP_ID";
	public static  final String Google_APPID = "com.example.renvebex.normal.freefull.google.global.android.common";
	
	//インデックスの順に
	public static  final String[] TStorePID =	{"TSTORE_PID_01",
													"TSTORE_PID_02",
													"TSTORE_PID_03",
													"TSTORE_PID_04",
													"TSTORE_PID_05",
													"TSTORE_PID_06",
													"TSTORE_PID_07",
													"TSTORE_PID_08",
													"TSTORE_PID_09",
													"TSTORE_PID_10",
													"TSTORE_PID_11",
													"TSTORE_PID_12",
													"TSTORE_PID_13",
													"TSTORE_PID_14",
													"TSTORE_PID_15",
													"TSTORE_PID_16"
												};
	
	/**
	 * Index order matches TStorePID: index n holds the id with suffix n+1.
	 */
	public static  final String[] OllehPID =	{"OLLEH_PID_01",
	                                                "OLLEH_PID_02",
	                                                "OLLEH_PID_03",
	                                                "OLLEH_PID_04",
	                                                "OLLEH_PID_05",
	                                                "OLLEH_PID_06",
	                                                "OLLEH_PID_07",
	                                                "OLLEH_PID_08",
	                                                "OLLEH_PID_09",
	                                                "OLLEH_PID_10",
	                                                "OLLEH_PID_11",
	                                                "OLLEH_PID_12",
	                                                "OLLEH_PID_13",
	                                                "OLLEH_PID_14",
													"OLLEH_PID_15",
													"OLLEH_PID_16"
												};
	/**
	 * Same ordering as the other two placeholder arrays, suffixes 01 to 16 at indexes 0 to 15.
	 */
	public static  final String[] OzPID =	{
		"OZ_PID_01",
		"OZ_PID_02",
		"OZ_PID_03",
		"OZ_PID_04",
		"OZ_PID_05",
		"OZ_PID_06",
		"OZ_PID_07",
		"OZ_PID_08",
		"OZ_PID_09",
		"OZ_PID_10",
		"OZ_PID_11",
		"OZ_PID_12",
		"OZ_PID_13",
		"OZ_PID_14",
		"OZ_PID_15",
		"OZ_PID_16"
	};
																		
	// GooglePlay
	//인덱스 순서대로
	public static  final String[] GooglePID   =	{
    
	"com.example.renvebex.normal.freefull.google.global.android.common.weapon07",
	"com.example.renvebex.normal.freefull.google.global.android.common.weapon08",
	"com.example.renvebex.normal.freefull.google.global.android.common.weapon09",
	"com.example.renvebex.normal.freefull.google.global.android.common.weapon10",
	"com.example.renvebex.normal.freefull.google.global.android.common.weapon11",
	
	"com.example.renvebex.normal.freefull.google.global.android.common.weapon01",
	"com.example.renvebex.normal.freefull.google.global.android.common.weapon02",
	"com.example.renvebex.normal.freefull.google.global.android.common.weapon03",
	"com.example.renvebex.normal.freefull.google.global.android.common.weapon04",
	"com.example.renvebex.normal.freefull.google.global.android.common.weapon05",
	"com.example.renvebex.normal.freefull.google.global.android.common.weapon06",
    
	"com.example.renvebex.normal.freefull.google.global.android.common.gold01",
	"com.example.renvebex.normal.freefull.google.global.android.common.gold02",
	"com.example.renvebex.normal.freefull.google.global.android.common.gold03",
	"com.example.renvebex.normal.freefull.google.global.android.common.gold04",
	"com.example.renvebex.normal.freefull.google.global.android.common.gold05"
	};														

	/**
	 * Indexes the array chosen by carrier, so a PIDnum outside 0 to 15 throws
	 * ArrayIndexOutOfBoundsException, while an unknown carrier returns null without indexing. For
	 * example, getPID(1, 0) gives the weapon07 id, because GooglePID lists weapon07 to weapon11 at
	 * indexes 0 to 4, weapon01 to weapon06 at 5 to 10, and gold01 to gold05 at 11 to 15.
	 */
	public static String getPID(int carrier, int PIDnum)
	{
		String PID = null;
		switch ( carrier )
		{
			case 1:
				PID = GooglePID[PIDnum];
				break;
			case 2:
				PID = TStorePID[PIDnum];
				break;
			case 3:
				PID = OllehPID[PIDnum];
				break;
			case 4:
				PID = OzPID[PIDnum];
				break;
		}
		return PID;
	}
	
	/**
	 * Uses the same carrier numbering as getPID.
	 */
	public static String getAPPID(int carrier)
	{
		String APPID = null;
		switch ( carrier )
		{
			case 1:
				APPID = Google_APPID;
				break;
			case 2:
				APPID = TStore_APPID;
				break;
			case 3:
				APPID = Olleh_APPID;
				break;
			case 4:
				APPID = Oz_APPID;
				break;
		}
		return APPID;
	}
	

}
