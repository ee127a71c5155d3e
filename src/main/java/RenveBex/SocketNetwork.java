/*
 * Client for a game server that runs one TCP session per job: a rank upload, a save upload or a
 * save restore each starts by queuing a connect packet. A polling network thread opens the socket,
 * writes each queued packet and waits up to 3 s for a reply, then passes the reply to
 * SocketReceiveProcess according to its message byte. Every outgoing packet is built in the shared
 * packetdat buffer, with MakeHeader writing the 5-byte header last, and is handed over through
 * SendData's flag. A watchdog thread closes the socket once more than 10 s have passed since the
 * latest reply wait began. Save data is serialized field by field into SaveFileBuff, moved in
 * chunks of at most 1024 bytes, and read back into game state by SuccessSaveFileLoad in the same
 * order. Presents recorded by ConfirmPresent are granted later by ResetCountryPoint.
 */
package RenveBex;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public class SocketNetwork extends Thread
{
	/**
	 * Server host and port come from the system properties renvebex.server.ip and
	 * renvebex.server.port, with the defaults shown used when a property is unset;
	 * Integer.getInteger also falls back to its default when the value is not a decimal number.
	 */
	String BP_IP = System.getProperty( "renvebex.server.ip", "game-server.example" );
	int BP_PORT = Integer.getInteger( "renvebex.server.port", 39000 );

	/**
	 * Watchdog started by the constructor; it checks sendTime about once a second.
	 */
	timeoutThread timeout;

	/**
	 * One row of a ranking reply; rdat preallocates 50 of them.
	 */
	public class RankData
	{
		int nRank;
		byte byGuestLogin;
		String szNation, szNickName;
		int nScore;
	}

	/**
	 * One row of per-nation standings; cdat preallocates 20 of them.
	 */
	public class CountryData
	{
		int nScoreNation;
		int nRankNation;
		String szNation;
	}


	InetAddress serverAddr;
	GameMain gMain;
	SocketReceiveProcess RP;
	CommonUtil util;

	/**
	 * The constructor fills both tables with empty rows, so no row is ever null; the array sizes
	 * cap how many rows fit.
	 */
	RankData[] rdat;
	CountryData[] cdat;
	String HubName;
	/**
	 * Each row is one present: column 0 holds the present code and column 1 its amount, as stored
	 * by ConfirmPresent. RealPresentCount is the number of rows in use, at most 50.
	 */
	int[][] RealPresentData;
	int RealPresentCount, RealPresentPos;
	/**
	 * PresentNum and PresentCount describe the present being handled: ConfirmPresent stores them,
	 * and __SendPresentReceivePacket sends PresentNum together with PresentConfirmKey.
	 */
	int PresentNum, PresentCount, PresentConfirmKey;
	int countrycount;
	short NoticeVer;
	String szNotice, ErrorMent, szWinNation;
	/**
	 * MyRank is the rank that ResetCountryPoint applies to the map and checks for award 26.
	 */
	int MyRank, MyScore, MyCountryPoint;
	int rankcount;
	int getcount = 0;

	/**
	 * connect asks the network thread to open a socket. rankconnect stays true while a rank reply
	 * is being gathered across several reads, and it makes ReceiveProcess append to the bytes
	 * already held in packetdat.
	 */
	boolean connect = false, rankconnect = false, hubnameon = false;

	/**
	 * Indexed by gMain.Option[5] in the connect packet, so that option must stay within 0 to 4;
	 * each code goes into a 10-byte slot.
	 */
	String[] Lang = { "kor", "eng", "zhs", "zht", "jpn" };

	Socket socket = null;
	/**
	 * Hand-off flag between the thread that builds a packet and the network thread that writes it.
	 * The network thread clears it before writing, so a failed write is not retried.
	 */
	volatile boolean send = false;
	DataInputStream in = null;
	DataOutputStream out = null;
	/**
	 * send_offset and send_len give the range of packetdat to write. ReceiveLength counts the
	 * reply bytes already held in packetdat while rankconnect is set.
	 */
	int send_offset, send_len, ReceiveLength;

	/**
	 * Records the job that started the current session, one of the WORK_ values.
	 */
	int Working;
	/**
	 * Holds one of the NET_ values. The network loop writes and waits for replies only while the
	 * state is NET_CONNECTING to NET_RECEIVEDATA inclusive; NET_NONE, NET_ERROR and NET_SUCCESS
	 * leave it idle.
	 */
	int NetState;

	/**
	 * Time in milliseconds at which the network thread began waiting for the latest reply.
	 * timeoutThread closes the socket once this is more than 10 s old and then sets it to 0, which
	 * means no wait is being watched.
	 */
	long sendTime;

	/**
	 * One buffer serves every outgoing packet and every incoming reply. Each __Send method clears
	 * and rebuilds it, and ReceiveProcess reads replies into it from offset 0, so only one packet
	 * can be in flight at a time.
	 */
	byte[] packetdat;

	/**
	 * Serialized save record, built by SendMySaveFile and SendMySaveFileLoad and read back by
	 * SuccessSaveFileLoad; the whole record must fit in these 4096 bytes.
	 */
	byte[] SaveFileBuff;
	/**
	 * SaveFileTotalSize is the record's length in bytes and SaveFileSendPos how far the chunked
	 * transfer has got through it; each chunk takes at most 1024 bytes of the difference.
	 */
	int SaveFileSendPos, SaveFileTotalSize;

	/**
	 * Connection states kept in NetState. The network loop compares them by value, so their
	 * numeric order matters.
	 */
	final static int NET_NONE = 0;
	final static int NET_CONNECTING = 1;
	final static int NET_CONNECTED = 2;
	final static int NET_SENDDATA = 3;
	final static int NET_RECEIVEDATA = 4;
	final static int NET_ERROR = 5;
	final static int NET_SUCCESS = 6;

	/**
	 * Message codes carried in byte 3 of every packet header, which ReceiveProcess switches on.
	 * Codes with no case there, such as COMM_PING and the permanent-item codes, are read and then
	 * ignored.
	 */
	final static byte COMM_CONNECT = 0;
	final static byte COMM_PING = 1;
	final static byte COMM_DISCONNECT = 2;
	final static byte COMM_ERROR = 3;
	final static byte COMM_ALREADY_CONNECTED = 4;

	final static byte COMM_NOTICE = 50;
	final static byte COMM_PRESENT_RECV = 51;
	final static byte COMM_PRESENT_RECV_CONFIRM = 52;
	final static byte COMM_SAVE_REQ = 54;
	final static byte COMM_LOAD_REQ = 55;
	final static byte COMM_SAVEDATA_DEL = 56;
	final static byte COMM_PERMANENT_ITEM_LIST = 57;
	final static byte COMM_PERMANENT_ITEM_PURCHASE = 58;
	final static byte COMM_RANK = 59;

	/**
	 * Jobs stored in Working; the SOCKET_ names below are aliases for the same four values.
	 */
	final static int WORK_MYRANK = 0;
	final static int WORK_MYRANK_REALTIME = 1;
	final static int WORK_SAVEFILE_SEND = 2;
	final static int WORK_SAVEFILE_LOAD = 3;
	final static int SOCKET_NOTICE = WORK_MYRANK, SOCKET_SENDRANKING = WORK_MYRANK_REALTIME;
	final static int SOCKET_SENDSAVEFILE = WORK_SAVEFILE_SEND, SOCKET_SENDSAVEFILELOAD = WORK_SAVEFILE_LOAD;

	/**
	 * Allocates the packet, save and table buffers and starts the watchdog at once. The network
	 * loop in run executes only after start is called on this object.
	 */
	public SocketNetwork( GameMain mContext )
	{
		gMain = mContext;
		RP = new SocketReceiveProcess( this );
		util = gMain.util;

		NetState = NET_NONE;
		sendTime = 0;

		// 8192 matches the clearing loops in the __Send methods and the cap in ReceiveProcess.
		packetdat = new byte[ 8192 ];

		SaveFileBuff = new byte[ 4096 ];

		rdat = new RankData[ 50 ];
		int i;
		for ( i = 0; i < 50; i++ )
			rdat[ i ] = new RankData();

		cdat = new CountryData[ 20 ];
		for ( i = 0; i < 20; i++ )
			cdat[ i ] = new CountryData();

		RealPresentData = new int[ 50 ][ 2 ];

		timeout = new timeoutThread();
		timeout.start();
	}

	/**
	 * Only records the range, then raises the flag. The bytes go out from packetdat on the network
	 * thread's next pass, so packetdat must not be rebuilt before then.
	 */
	public void SendData( byte[] buff, int offset, int size )
	{
		// NET_SENDDATA lies inside the network loop's working range, so the loop both writes the
		// packet and then waits for its reply. send is a volatile field written last, which makes
		// the range fields visible to the network thread before it sees the flag.
		NetState = NET_SENDDATA;
		send_offset = offset;
		send_len = size;
		send = true;
	}

	/**
	 * Watchdog that loops without end. When the latest reply wait began more than 10 s ago, it
	 * closes the socket, so pending or later reads on that socket fail.
	 */
	class timeoutThread extends Thread
	{
		public void run()
		{
			while ( true )
			{
				// A sendTime of 0 means no reply wait is being watched.
				if ( sendTime != 0 )
				{
					if ( ( System.currentTimeMillis() - sendTime ) > 10000 ) // 10초
					{
						// Cleared before closing so the same wait does not trigger a second close
						// on the next check.
						sendTime = 0;
						// This overload leaves NetState unchanged.
						Close();
					}
				}

				try
				{
					Thread.yield();
					// The check runs about once a second, so a timeout fires between 10 s and
					// about 11 s after the wait began.
					sleep( 1000 );// 1초
				}
				catch ( Exception e )
				{
				}
			}
		}
	}

	/**
	 * Network thread. It opens the socket when Connect raised the flag and the session's first
	 * packet is queued, writes any queued packet, then waits up to 3 s for a reply. With no reply
	 * it closes the socket; otherwise it dispatches the reply.
	 */
	public void run()
	{
		while ( true )
		{
			// The socket opens only when both the connect request and the session's first packet
			// are present; Connect on its own only waits here.
			if ( connect && send )
			{
				// Cleared before the attempt, so a failed attempt is not repeated until Connect is
				// called again.
				connect = false;
				try
				{

					// Both the name lookup and the connect block this thread; any failure, an
					// unknown host included, goes to the catch below.
					serverAddr = InetAddress.getByName( BP_IP );
					socket = new Socket( serverAddr, BP_PORT );
					in = new DataInputStream( socket.getInputStream() );
					out = new DataOutputStream( socket.getOutputStream() );
					// Replaces the NET_SENDDATA set by SendData. NET_CONNECTED is still inside the
					// working range and send is still set, so the queued packet is written on this
					// same pass.
					NetState = NET_CONNECTED;
				}
				catch ( Exception e )
				{
					Log.e( "TCP", "C: Error", e );
					// The session's packet is dropped with it, so the next Connect waits for its own.
					send = false;
					// NET_ERROR lies outside the working range, so the loop stays idle until the
					// next Connect.
					Close( NET_ERROR );
				}
			}

			// The working range: states 1 to 4, meaning connecting, connected, sending or
			// receiving.
			if ( NetState > NET_NONE && NetState < NET_ERROR )
			{
				if ( send )
				{
					// Cleared before the write so each packet goes out at most once.
					send = false;
					try
					{
						out.write( packetdat, send_offset, send_len );
					}
					catch ( Exception e )
					{
						// A write failure closes only the socket. NetState is kept, so the reply
						// wait below still runs, and its exceptions are caught further down.
						Close();
					}
				}

				// Set on every pass through the working range, including passes that sent nothing;
				// timeoutThread measures its 10 s from this point.
				sendTime = System.currentTimeMillis();
				try
				{
					// Spins with yield and no sleep until bytes arrive or 3000 ms have passed
					// since sendTime.
					for ( ;; )
					{
						if ( in.available() > 0 )
							break;

						Thread.yield();
						if ( ( sendTime + 3000 ) <= System.currentTimeMillis() ) // 3초
							break;
					}

					// If no bytes arrive within 3 s, the socket is closed and NetState is kept.
					// Otherwise ReceiveProcess reads and dispatches whatever is available.
					if ( in.available() <= 0 )
					{
						Close();
					}
					else
						ReceiveProcess();
				}
				catch ( Exception e )
				{
				}
			}

			try
			{
				Thread.yield();
				// Short pause between passes; a pass that waits for a reply can take about 3 s
				// more.
				Thread.sleep( 10 ); // 0.01초
			}
			catch ( Exception e )
			{
			}
		}
	}

	public void Connect()
	{
		// The presents kept for the gift pages were given when their ranking came, so a new
		// session's reply applies only its own.
		RealPresentCount = RealPresentPos = 0;
		// NET_CONNECTING moves the loop into its working range; the socket opens only after
		// SendData also raises send.
		NetState = NET_CONNECTING;
		connect = true;
	}

	/**
	 * Starts a session whose first packet is the connect packet. It returns true whatever the
	 * network does afterwards.
	 */
	public boolean SendMyRank()
	{
		Working = WORK_MYRANK;
		Connect();
		__SendConnectPacket();
		return true;
	}

	/**
	 * Same as SendMyRank, but the session is tagged WORK_MYRANK_REALTIME.
	 */
	public boolean SendMyRankRealTime()
	{
		Working = WORK_MYRANK_REALTIME;
		Connect();
		__SendConnectPacket();
		return true;
	}

	/**
	 * Serializes the character, map and award state into SaveFileBuff, then opens an upload
	 * session tagged WORK_SAVEFILE_SEND. This method only stages the record; __SendSaveFilePacket
	 * later copies it out in chunks starting at SaveFileSendPos. The field order is the contract
	 * with SuccessSaveFileLoad, so a field added or moved here must be added or moved there in the
	 * same way.
	 */
	public boolean SendMySaveFile()
	{
		int i, j, po;

		po = 0;

		// po is the write offset. Booleans advance it by 1 byte, and ints and floats by 4 bytes
		// big-endian, so every later offset depends on all the fields before it.
		util.Bool_Byte( SaveFileBuff, gMain.pMap.ClearStage_Review, po );
		po++;// - 메인 정보
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.x, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.y, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.missdelay, po );
		po += 4;
		util.Bool_Byte( SaveFileBuff, gMain.pGame.ch.fireeffect, po );
		po++;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.effectcount, po );
		po += 4;
		for ( i = 0; i < 10; i++ )
			for ( j = 0; j < 2; j++ )
			{
				util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.effdat[ i ][ j ], po );
				po += 4;
			}
		for ( i = 0; i < 3; i++ )
		{
			util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.PowerModeGage[ i ], po );
			po += 4;
		}
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.mode, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.modeframe, po );
		po += 4;
		for ( i = 0; i < 2; i++ )
		{
			util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.modedat[ i ], po );
			po += 4;
		}
		for ( i = 0; i < 3; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.hp[ i ], po );
			po += 4;
		}
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.cri, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.movespeed, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.damage, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.cardamage, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.nodamage, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.mycar, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.carnum, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.carlevel, po );
		po += 4;
		for ( i = 0; i < 2; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.carhp[ i ], po );
			po += 4;
		}
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.carx, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.cary, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.DamageDelay, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.FireDamage, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.FireSpeed, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.FireDelay, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.FireCount, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.NowFireCount, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.FireCountDelay, po );
		po += 4;
		util.Bool_Byte( SaveFileBuff, gMain.pGame.ch.FireSantan, po );
		po++;
		util.Bool_Byte( SaveFileBuff, gMain.pGame.ch.FireGwantong, po );
		po++;
		util.Bool_Byte( SaveFileBuff, gMain.pGame.ch.FireBoom, po );
		po++;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.FireImgCount, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.FireBandong, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.LastFireAngle, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.tire_frame, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.gold, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.golddisplay, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.gold_get_thisstage, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.gold_rank_bonus, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.headnum, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.bodynum, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.gunnum, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.nowgun, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.equipgunnum, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.changegunframe, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.combodisplay, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.combodelay, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.combocount, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.combochange, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.fireeffectmode, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.fireeffectframe, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.firecount, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.fireeffectscale, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.NowKill, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.NowRank, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.DisplayKill, po );
		po += 4;
		for ( i = 0; i < 3; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.DisplayRankColor[ i ], po );
			po += 4;
		}
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.RankChangeFrame, po );
		po += 4;
		for ( i = 0; i < 3; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.RankData[ i ], po );
			po += 4;
		}
		for ( i = 0; i < 4; i++ )
		{
			util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.EndLineXY[ i ], po );
			po += 4;
		}
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.DrawRevival, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.NowClass, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.LastArmNum, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.LastArmAngle, po );
		po += 4;
		for ( i = 0; i < 4; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.mission[ i ].state, po );
			po += 4;
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.mission[ i ].kind, po );
			po += 4;
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.mission[ i ].nowcount, po );
			po += 4;
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.mission[ i ].targetcount, po );
			po += 4;
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.mission[ i ].frame, po );
			po += 4;
			// The mission text length goes into a 4-byte slot written by Str_Len. Str_Byte then
			// writes the text and returns the offset just after it, so the record's size changes
			// with the mission texts.
			util.Str_Len( SaveFileBuff, gMain.pGame.ch.mission[ i ].ment, po );
			po += 4;
			po = util.Str_Byte( SaveFileBuff, gMain.pGame.ch.mission[ i ].ment, po );
		}
		util.Bool_Byte( SaveFileBuff, gMain.pGame.ch.ClearMission, po );
		po++;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.PageNum, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.ChoiceStage, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.ClearStageCount, po );
		po += 4;
		util.Bool_Byte( SaveFileBuff, gMain.pGame.ch.AutoTarget, po );
		po++;

		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.BoomCount, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.ContinueCount, po );
		po += 4;

		for ( i = 0; i < 2; i++ )
		{
			util.Bool_Byte( SaveFileBuff, gMain.pGame.ch.NewImg[ i ], po );
			po++;
		}
		for ( i = 0; i < 70; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.ClearRank[ i ], po );
			po += 4;
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.ClearMaxKill[ i ], po );
			po += 4;
		}

		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.LastRanking, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.SeeOpening, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.SeeEnding, po );
		po += 4;
		
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.CountryPoint, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.EncodeGold, po );
		po += 4;
		for ( i = 0; i < 70; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.EncodeClearMaxKill[ i ], po );
			po += 4;
		}
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.EncodeBoom, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.EncodeContinue, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.EncodeNowKill, po );
		po += 4;
		
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.PlusDmg, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.PlusHp, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.CountryPointDetail, po );
		po += 4;
		for ( i = 0; i < 2; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.SaveEmpty[ i ], po );
			po += 4;
		}
		// Owned-item table of 4 groups by 25 slots, 5 bytes per slot (a flag plus a level), 500
		// bytes in all.
		for ( i = 0; i < 4; i++ )
		{
			for ( j = 0; j < 25; j++ )
			{
				util.Bool_Byte( SaveFileBuff, gMain.pMap.myitem.GetItem[ i ][ j ], po );
				po++;
				util.Int_BigByte( SaveFileBuff, gMain.pMap.myitem.Level[ i ][ j ], po );
				po += 4;
			}
		}

		for ( i = 0; i < 2; i++ )
		{
			util.Bool_Byte( SaveFileBuff, gMain.pMap.myitem.NewButton[ i ], po );
			po++;// - 보유아이템
		}

		// Five tabs, each one tab flag plus 25 item flags, make 130 bytes; together with the two
		// NewButton flags the item section totals 632 bytes.
		for ( i = 0; i < 5; i++ )
		{
			util.Bool_Byte( SaveFileBuff, gMain.pMap.myitem.NewTab[ i ], po );
			po++;
			for ( j = 0; j < 25; j++ )
			{
				util.Bool_Byte( SaveFileBuff, gMain.pMap.myitem.NewItem[ i ][ j ], po );
				po++;
			}
		}

		// po marks the end of the game-state part. The award section starts at this offset and is
		// tracked in SaveFileTotalSize itself.
		SaveFileTotalSize = po;
		// The reader does not use this value as a count: SuccessSaveFileLoad skips these 4 bytes
		// and reads 50 awards.
		int Count = 30;

		util.Int_BigByte( SaveFileBuff, Count, SaveFileTotalSize );
		SaveFileTotalSize += 4;
		// 어워드시작
		for ( i = 0; i < 50; i++ )
		{
			// Each award is 3 ints plus ClearMode, 16 bytes, so this section adds 4 + 50 × 16 =
			// 804 bytes.
			for ( j = 0; j < 3; j++ )
			{
				util.Int_BigByte( SaveFileBuff, gMain.award[ i ].dat[ j ], SaveFileTotalSize );
				SaveFileTotalSize += 4;
			}

			util.Int_BigByte( SaveFileBuff, gMain.award[ i ].ClearMode, SaveFileTotalSize );
			SaveFileTotalSize += 4;
		}
		// 어워드끝
		SaveFileSendPos = 0;

		// SaveFileSendPos was reset just above, so the first chunk starts at byte 0. The connect
		// packet goes first, and the chunks follow in packets built by __SendSaveFilePacket.
		Working = WORK_SAVEFILE_SEND;
		Connect();
		__SendConnectPacket();

		return true;
	}

	/**
	 * Builds the same record as SendMySaveFile from the current state, but tags the session
	 * WORK_SAVEFILE_LOAD. In this class the load path uses SaveFileTotalSize from it:
	 * __SendSaveFileLoadPacket sizes each request from that value, so the bytes requested equal
	 * the length of a record built from the current mission texts.
	 */
	public boolean SendMySaveFileLoad()
	{
		int i, j, po;

		po = 0;

		// Same layout and order as SendMySaveFile; both must change together with
		// SuccessSaveFileLoad.
		util.Bool_Byte( SaveFileBuff, gMain.pMap.ClearStage_Review, po );
		po++;// - 메인 정보
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.x, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.y, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.missdelay, po );
		po += 4;
		util.Bool_Byte( SaveFileBuff, gMain.pGame.ch.fireeffect, po );
		po++;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.effectcount, po );
		po += 4;
		for ( i = 0; i < 10; i++ )
			for ( j = 0; j < 2; j++ )
			{
				util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.effdat[ i ][ j ], po );
				po += 4;
			}
		for ( i = 0; i < 3; i++ )
		{
			util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.PowerModeGage[ i ], po );
			po += 4;
		}
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.mode, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.modeframe, po );
		po += 4;
		for ( i = 0; i < 2; i++ )
		{
			util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.modedat[ i ], po );
			po += 4;
		}
		for ( i = 0; i < 3; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.hp[ i ], po );
			po += 4;
		}
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.cri, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.movespeed, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.damage, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.cardamage, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.nodamage, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.mycar, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.carnum, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.carlevel, po );
		po += 4;
		for ( i = 0; i < 2; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.carhp[ i ], po );
			po += 4;
		}
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.carx, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.cary, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.DamageDelay, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.FireDamage, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.FireSpeed, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.FireDelay, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.FireCount, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.NowFireCount, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.FireCountDelay, po );
		po += 4;
		util.Bool_Byte( SaveFileBuff, gMain.pGame.ch.FireSantan, po );
		po++;
		util.Bool_Byte( SaveFileBuff, gMain.pGame.ch.FireGwantong, po );
		po++;
		util.Bool_Byte( SaveFileBuff, gMain.pGame.ch.FireBoom, po );
		po++;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.FireImgCount, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.FireBandong, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.LastFireAngle, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.tire_frame, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.gold, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.golddisplay, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.gold_get_thisstage, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.gold_rank_bonus, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.headnum, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.bodynum, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.gunnum, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.nowgun, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.equipgunnum, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.changegunframe, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.combodisplay, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.combodelay, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.combocount, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.combochange, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.fireeffectmode, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.fireeffectframe, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.firecount, po );
		po += 4;
		util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.fireeffectscale, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.NowKill, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.NowRank, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.DisplayKill, po );
		po += 4;
		for ( i = 0; i < 3; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.DisplayRankColor[ i ], po );
			po += 4;
		}
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.RankChangeFrame, po );
		po += 4;
		for ( i = 0; i < 3; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.RankData[ i ], po );
			po += 4;
		}
		for ( i = 0; i < 4; i++ )
		{
			util.Float_BigByte( SaveFileBuff, gMain.pGame.ch.EndLineXY[ i ], po );
			po += 4;
		}
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.DrawRevival, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.NowClass, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.LastArmNum, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.LastArmAngle, po );
		po += 4;
		for ( i = 0; i < 4; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.mission[ i ].state, po );
			po += 4;
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.mission[ i ].kind, po );
			po += 4;
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.mission[ i ].nowcount, po );
			po += 4;
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.mission[ i ].targetcount, po );
			po += 4;
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.mission[ i ].frame, po );
			po += 4;
			util.Str_Len( SaveFileBuff, gMain.pGame.ch.mission[ i ].ment, po );
			po += 4;
			po = util.Str_Byte( SaveFileBuff, gMain.pGame.ch.mission[ i ].ment, po );
		}
		util.Bool_Byte( SaveFileBuff, gMain.pGame.ch.ClearMission, po );
		po++;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.PageNum, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.ChoiceStage, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.ClearStageCount, po );
		po += 4;
		util.Bool_Byte( SaveFileBuff, gMain.pGame.ch.AutoTarget, po );
		po++;

		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.BoomCount, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.ContinueCount, po );
		po += 4;

		for ( i = 0; i < 2; i++ )
		{
			util.Bool_Byte( SaveFileBuff, gMain.pGame.ch.NewImg[ i ], po );
			po++;
		}
		for ( i = 0; i < 70; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.ClearRank[ i ], po );
			po += 4;
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.ClearMaxKill[ i ], po );
			po += 4;
		}

		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.LastRanking, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.SeeOpening, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.SeeEnding, po );
		po += 4;
		
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.CountryPoint, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.EncodeGold, po );
		po += 4;
		for ( i = 0; i < 70; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.EncodeClearMaxKill[ i ], po );
			po += 4;
		}
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.EncodeBoom, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.EncodeContinue, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.EncodeNowKill, po );
		po += 4;
		
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.PlusDmg, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.PlusHp, po );
		po += 4;
		util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.CountryPointDetail, po );
		po += 4;
		for ( i = 0; i < 2; i++ )
		{
			util.Int_BigByte( SaveFileBuff, gMain.pGame.ch.SaveEmpty[ i ], po );
			po += 4;
		}
		for ( i = 0; i < 4; i++ )
		{
			for ( j = 0; j < 25; j++ )
			{
				util.Bool_Byte( SaveFileBuff, gMain.pMap.myitem.GetItem[ i ][ j ], po );
				po++;
				util.Int_BigByte( SaveFileBuff, gMain.pMap.myitem.Level[ i ][ j ], po );
				po += 4;
			}
		}

		for ( i = 0; i < 2; i++ )
		{
			util.Bool_Byte( SaveFileBuff, gMain.pMap.myitem.NewButton[ i ], po );
			po++;// - 보유아이템
		}

		for ( i = 0; i < 5; i++ )
		{
			util.Bool_Byte( SaveFileBuff, gMain.pMap.myitem.NewTab[ i ], po );
			po++;
			for ( j = 0; j < 25; j++ )
			{
				util.Bool_Byte( SaveFileBuff, gMain.pMap.myitem.NewItem[ i ][ j ], po );
				po++;
			}
		}

		SaveFileTotalSize = po;
		int Count = 30;

		util.Int_BigByte( SaveFileBuff, Count, SaveFileTotalSize );
		SaveFileTotalSize += 4;
		// 어워드시작
		for ( i = 0; i < 50; i++ )
		{
			for ( j = 0; j < 3; j++ )
			{
				util.Int_BigByte( SaveFileBuff, gMain.award[ i ].dat[ j ], SaveFileTotalSize );
				SaveFileTotalSize += 4;
			}

			util.Int_BigByte( SaveFileBuff, gMain.award[ i ].ClearMode, SaveFileTotalSize );
			SaveFileTotalSize += 4;
		}
		// 어워드끝
		SaveFileSendPos = 0;

		// SaveFileSendPos starts at 0, and load requests are sized from SaveFileTotalSize minus
		// SaveFileSendPos.
		Working = WORK_SAVEFILE_LOAD;
		Connect();
		__SendConnectPacket();

		return true;
	}

	/**
	 * Fills packetdat until it holds size bytes in total. While rankconnect is set, reading
	 * resumes at ReceiveLength, after the bytes kept by an earlier call; otherwise it starts at 0
	 * and overwrites older contents. read may return fewer bytes than requested, so the method
	 * loops. It stops early at end of stream or on an I/O error and leaves the rest of packetdat
	 * unchanged. Asking for more than has arrived blocks until more bytes come or the socket is
	 * closed.
	 */
	private void InputStreamRead( int size )
	{
		int len;
		if ( !rankconnect )
			len = 0;
		else
			len = ReceiveLength;

		while ( len < size )
		{
			try
			{
				int read = in.read( packetdat, len, size - len );
				if ( read < 0 )
					break;
				len += read;
			}
			catch ( Exception e )
			{
				e.printStackTrace();
				break;
			}
		}
	}

	/**
	 * Reads the reply bytes that are available and dispatches on the message code in header byte
	 * 3. A rank reply that arrives in pieces is gathered across calls, and its handler runs only
	 * once more than 3000 bytes are held. Example: 1400 bytes arrive, so ReceiveLength becomes
	 * 1400 and rankconnect is set. Then 2000 more arrive, Count becomes 3400, bytes 1400 to 3399
	 * are read, ReceiveLength becomes 3400 and ReceiveRank runs.
	 */
	public void ReceiveProcess()
	{
		try
		{
			int Count = in.available();

			if ( rankconnect )
				Count += ReceiveLength;
			// Caps the total at the buffer size; bytes beyond 8192 stay in the stream for a later
			// pass.
			if ( Count > packetdat.length )
				Count = packetdat.length;
			// For a fresh reply, ReceiveLength is set before the read. For a continued rank reply
			// it changes only after the read, because InputStreamRead still needs the old value as
			// its start offset.
			if ( !rankconnect )
				ReceiveLength = Count;

			if ( Count > 0 )
			{
				InputStreamRead( Count );

				if ( rankconnect )
					ReceiveLength = Count;

				// For a continued rank reply, byte 3 still holds the header of the first piece, so
				// the same case is taken again.
				switch ( packetdat[ 3 ] )
				{
					case COMM_CONNECT:
						RP.ReceiveConnect();
						break;

					case COMM_ERROR:
						RP.ReceiveError();
						break;

					case COMM_NOTICE:
						RP.ReceiveNotice();
						break;

					case COMM_PRESENT_RECV:
						RP.ReceiveCheckPresent();
						break;

					case COMM_PRESENT_RECV_CONFIRM:
						RP.ReceivePresent();
						break;

					case COMM_SAVE_REQ:
						RP.ReceiveSendSaveFile();
						break;

					case COMM_LOAD_REQ:
						RP.ReceiveLoadSaveFile();
						break;

					case COMM_SAVEDATA_DEL:
						// NET_NONE takes the loop out of its working range, which ends the session
						// once the delete request is answered.
						Close( NET_NONE ); // 프로세스 끝
						break;

					case COMM_RANK:
						// A total of exactly 3000 bytes neither sets nor clears rankconnect, and
						// the handler does not run.
						if ( Count < 3000 )
							rankconnect = true;
						if ( Count > 3000 )
						{
							RP.ReceiveRank();
							// Cleared after handling so the next reply starts again at offset 0.
							rankconnect = false;
						}
						break;

					default:
						break;
				}
			}
		}
		catch ( IOException e )
		{

			e.printStackTrace();
		} 
	}

	/**
	 * Writes the 5-byte header at the start of packetdat: bytes 0 and 1 hold Length big-endian,
	 * bytes 2 and 4 are zero, and byte 3 is the message code. Length is the full packet length
	 * including these 5 bytes, so builders call this after writing the body from offset 5.
	 */
	public void MakeHeader( byte Message, short Length )
	{
		util.Short_BigByte( packetdat, Length, 0 );
		packetdat[ 2 ] = 0; // 1바이트 REV
		packetdat[ 3 ] = Message;
		packetdat[ 4 ] = 0; // STATE
	}

	/**
	 * Builds the session's opening packet. The app id has variable length and is preceded by its
	 * length byte. Every field after it sits in a fixed-width slot: Str_Byte's return value is
	 * ignored, and pos jumps by the slot width, with the zeroed buffer providing the padding. The
	 * fixed parts add up to 188 bytes, so the packet is 188 bytes plus the id's encoded length.
	 */
	public void __SendConnectPacket()
	{
		short pos = 0, i;

		pos += 5; // size(2), rev(1), msg(1), state(1)

		// Zeroing the whole buffer pads the fixed slots and keeps bytes from an earlier packet out
		// of them.
		for ( i = 0; i < 8192; i++ )
		{
			packetdat[ i ] = 0;
		}

		packetdat[ pos ] = 0; // 디버그
		pos++;
		// The length byte is the id's char count cast to a byte.
		packetdat[ pos ] = ( byte ) gMain.APPID.length(); // id size
		pos++;
		pos = util.Str_Byte( packetdat, gMain.APPID, pos ); // id

		util.Str_Byte( packetdat, gMain.APP_VERSION, pos ); // App Version
		pos += 20;

		util.Str_Byte( packetdat, gMain.gOS_VERSION, pos ); // OS Version
		pos += 20;

		util.Str_Byte( packetdat, gMain.gDEVICE_MODEL, pos ); // Device Model
		pos += 30;
		util.Str_Byte( packetdat, gMain.gDEVICE_ID, pos ); // Device ID
		pos += 50;

		// gMain.Option[5] selects the language code and must be 0 to 4.
		util.Str_Byte( packetdat, Lang[ gMain.Option[ 5 ] ], pos );
		pos += 10;

		// 써드파티
		packetdat[ pos ] = 0; // 써드파티 스토어 인데스
		pos++;

		// The user and device ids go in as 8-byte big-endian values.
		util.Long_BigByte( packetdat, Long.valueOf( gMain.HUB_UID ), pos ); // THIRD_UID
		pos += 8;
		util.Long_BigByte( packetdat, Long.valueOf( gMain.HUB_DID ), pos ); // THIRD_DID
		pos += 8;
		util.Str_Byte( packetdat, gMain.HUB_SESSIONKEY, pos ); // SESSION KEY
		pos += 32;

		// Last field; pos now equals the packet length passed to MakeHeader and SendData.
		util.Short_BigByte( packetdat, gMain.GAMEINDEX, pos ); // APPID index
		pos += 2;

		MakeHeader( COMM_CONNECT, pos ); // make header // (totalsize)

		// send packet
		SendData( packetdat, 0, pos );
	}

	/**
	 * Rank upload: the day's total kills and the character's country point, 4 bytes each, making a
	 * 13-byte packet.
	 */
	public void __SendRankPacket()
	{
		short pos = 0, i;

		pos += 5; // size(2), rev(1), msg(1), state(1)

		for ( i = 0; i < 8192; i++ )
		{
			packetdat[ i ] = 0;
		}

		int score = gMain.pMap.DayTotalKill;
		int countrypoint = gMain.pGame.ch.CountryPoint;

		util.Int_BigByte( packetdat, score, pos );
		pos += 4;

		util.Int_BigByte( packetdat, countrypoint, pos );
		pos += 4;

		MakeHeader( COMM_RANK, pos ); // make header // (totalsize)

		// send packet
		SendData( packetdat, 0, pos );
	}

	/**
	 * Builds the next upload chunk of SaveFileBuff: the total record size (4 bytes), this chunk's
	 * size (2 bytes), then the chunk itself, and moves SaveFileSendPos past it. A 2500-byte record
	 * goes out as chunks of 1024, 1024 and 452 bytes, and a full chunk makes a 1035-byte packet.
	 * Once SaveFileSendPos reaches SaveFileTotalSize, a call sends a chunk size of 0.
	 */
	public void __SendSaveFilePacket()
	{
		short pos = 0, i;

		pos += 5; // size(2), rev(1), msg(1), state(1)

		for ( i = 0; i < 8192; i++ )
		{
			packetdat[ i ] = 0;
		}

		util.Int_BigByte( packetdat, SaveFileTotalSize, pos ); // 전체 세이브
																// 파일 사이즈
		pos += 4;

		// 이번에보낼 사이즈 설정
		short wCurrentSize;
		// Fewer than 1024 remaining bytes are sent as they are; anything larger is cut to 1024,
		// which also keeps the short cast in range.
		if ( ( SaveFileTotalSize - SaveFileSendPos ) < 1024 )
			wCurrentSize = ( short ) ( SaveFileTotalSize - SaveFileSendPos );
		else
			wCurrentSize = 1024;

		util.Short_BigByte( packetdat, wCurrentSize, pos );
		pos += 2;

		// 데이타 복사
		for ( i = 0; i < wCurrentSize; i++ )
			packetdat[ pos + i ] = SaveFileBuff[ SaveFileSendPos + i ];

		pos += wCurrentSize;
		// Advancing here means each call moves on to the next chunk rather than re-sending the
		// last one.
		SaveFileSendPos += wCurrentSize;

		MakeHeader( COMM_SAVE_REQ, pos ); // make header // (totalsize)

		// send packet
		SendData( packetdat, 0, pos );
	}

	/**
	 * Asks the server for the next chunk of the saved record in a 7-byte packet: the header plus a
	 * 2-byte size of at most 1024, computed as for the upload chunk. It does not move
	 * SaveFileSendPos, so repeated calls ask for the same size until something else advances it.
	 */
	public void __SendSaveFileLoadPacket()
	{
		short pos = 0, i;

		pos += 5; // size(2), rev(1), msg(1), state(1)

		for ( i = 0; i < 8192; i++ )
		{
			packetdat[ i ] = 0;
		}

		// 이번에 요청할 사이즈 설정
		short wReqSize;
		if ( ( SaveFileTotalSize - SaveFileSendPos ) < 1024 )
			wReqSize = ( short ) ( SaveFileTotalSize - SaveFileSendPos );
		else
			wReqSize = 1024;

		util.Short_BigByte( packetdat, wReqSize, pos );
		pos += 2;

		MakeHeader( COMM_LOAD_REQ, pos ); // make header // (totalsize)

		// send packet
		SendData( packetdat, 0, pos );
	}

	/**
	 * Header-only 5-byte request asking the server to delete its copy of the save; a reply with
	 * the same code ends the session in ReceiveProcess.
	 */
	public void __SendSaveFileDeletePacket()
	{
		short pos = 0, i;

		pos += 5; // size(2), rev(1), msg(1), state(1)

		for ( i = 0; i < 8192; i++ )
		{
			packetdat[ i ] = 0;
		}

		MakeHeader( COMM_SAVEDATA_DEL, pos ); // make header // (totalsize)

		// send packet
		SendData( packetdat, 0, pos );

	}

	/**
	 * Notice request, 6 bytes; the single body byte is always 1.
	 */
	public void __SendNoticePacket()
	{
		short pos = 0, i;

		pos += 5; // size(2), rev(1), msg(1), state(1)

		for ( i = 0; i < 8192; i++ )
		{
			packetdat[ i ] = 0;
		}

		packetdat[ pos ] = 1;
		pos++;

		MakeHeader( COMM_NOTICE, pos ); // make header // (totalsize)

		// send packet
		SendData( packetdat, 0, pos );
	}

	/**
	 * Header-only 5-byte request for pending presents.
	 */
	public void __SendCheckPresentPacket()
	{
		short pos = 0, i;

		pos += 5; // size(2), rev(1), msg(1), state(1)

		for ( i = 0; i < 8192; i++ )
		{
			packetdat[ i ] = 0;
		}

		MakeHeader( COMM_PRESENT_RECV, pos ); // make header // (totalsize)

		// send packet
		SendData( packetdat, 0, pos );
	}

	/**
	 * Confirms one present with PresentConfirmKey and then PresentNum, 4 bytes each, 13 bytes in
	 * all; both fields must already describe the present being confirmed.
	 */
	public void __SendPresentReceivePacket()
	{
		short pos = 0, i;

		pos += 5; // size(2), rev(1), msg(1), state(1)

		for ( i = 0; i < 8192; i++ )
		{
			packetdat[ i ] = 0;
		}

		util.Int_BigByte( packetdat, PresentConfirmKey, pos );
		pos += 4;
		util.Int_BigByte( packetdat, PresentNum, pos );
		pos += 4;

		MakeHeader( COMM_PRESENT_RECV_CONFIRM, pos ); // make header //
														// (totalsize)

		// send packet
		SendData( packetdat, 0, pos );
	}

	/**
	 * Sets NetState, then closes the socket. Any exception is ignored, including the one raised
	 * when no socket was ever opened.
	 */
	public void Close( int State )
	{
		NetState = State;

		try
		{
			socket.close();
		}
		catch ( Exception e )
		{
		}
	}

	/**
	 * Closes the socket without changing NetState, so the network loop stays in its working range
	 * and catches its own later I/O errors.
	 */
	public void Close()
	{
		try
		{
			socket.close();
		}
		catch ( Exception e )
		{
		}
	}

	/**
	 * Applies a finished ranking and grants each collected present, then saves and may grant award
	 * 26. Codes 0 to 11 unlock item group 0, 12 to 23 group 1, 24 to 47 group 2, and 49 to 53
	 * group 3, each at the code minus the group's first code. Code 48 adds its amount to
	 * BoomCount, 54 adds it to ContinueCount, and 55 passes it to CheckMoney. Negative codes and
	 * codes above 55 are skipped. For example, code 30 sets GetItem[2][6] and code 51 sets
	 * GetItem[3][2].
	 */
	public void ResetCountryPoint()
	{
		// Order matters: LastRanking must read the old map rank before the next line overwrites
		// it.
		gMain.pGame.ch.LastRanking = gMain.pMap.MyRank;
		gMain.pMap.MyRank = MyRank;

		gMain.pGame.ch.CountryPoint = 0;

		int i;
		for ( i = 0; i < RealPresentCount; i++ )
		{
			if ( RealPresentData[ i ][ 0 ] < 0 )
				continue;
			if ( RealPresentData[ i ][ 0 ] < 12 )
				gMain.pMap.myitem.GetItem[ 0 ][ RealPresentData[ i ][ 0 ] ] = true;
			else if ( RealPresentData[ i ][ 0 ] < 24 )
				gMain.pMap.myitem.GetItem[ 1 ][ RealPresentData[ i ][ 0 ] - 12 ] = true;
			else if ( RealPresentData[ i ][ 0 ] < 48 )
				gMain.pMap.myitem.GetItem[ 2 ][ RealPresentData[ i ][ 0 ] - 24 ] = true;
			else if ( RealPresentData[ i ][ 0 ] == 48 )
			{
				gMain.pGame.ch.BoomCount += RealPresentData[ i ][ 1 ];
				gMain.CheckBoomAndRevival();
			}
			else if ( RealPresentData[ i ][ 0 ] < 54 )
				gMain.pMap.myitem.GetItem[ 3 ][ RealPresentData[ i ][ 0 ] - 49 ] = true;
			else if ( RealPresentData[ i ][ 0 ] == 54 )
			{
				gMain.pGame.ch.ContinueCount += RealPresentData[ i ][ 1 ];
				gMain.CheckBoomAndRevival();
			}
			else if ( RealPresentData[ i ][ 0 ] == 55 )
				gMain.CheckMoney( RealPresentData[ i ][ 1 ] );
		}

		gMain.SaveGame();

		// Any MyRank of 10 or below qualifies, 0 included.
		if ( MyRank <= 10 )
			gMain.DoAward( 26 );
	}

	/**
	 * Appends the current PresentNum and PresentCount as one row for ResetCountryPoint. The guard
	 * drops presents beyond the 50th rather than writing past the table.
	 */
	public void ConfirmPresent()
	{
		if ( RealPresentCount < 0 || RealPresentCount >= RealPresentData.length )
			return;
		RealPresentData[ RealPresentCount ][ 0 ] = PresentNum;
		RealPresentData[ RealPresentCount ][ 1 ] = PresentCount;
		RealPresentCount++;
	}

	public void SuccessSaveFile()
	{
		// After a successful upload, switches OptionPage to 1000 and deletes the local save and
		// award files; Context.deleteFile returns false when a file is absent.
		gMain.pTitle.OptionPage = 1000;// 상태창(상태호출)
		gMain.mContext.deleteFile( "GameSaveFile" );
		gMain.mContext.deleteFile( "Award.dat" ); // award
	}

	public void FailSaveFile()
	{
		// Failure page 50; no file is touched.
		gMain.pTitle.OptionPage = 50;
	}

	/**
	 * Rebuilds game state from SaveFileBuff. It must read every field in the same order and width
	 * as SendMySaveFile writes it: booleans 1 byte, ints and floats 4 bytes big-endian, each
	 * mission text as a 4-byte little-endian length (Str_Len) plus its bytes.
	 */
	public void SuccessSaveFileLoad()
	{
		int i, j, po;

		po = 0;

		// po follows exactly the same steps as the writer's offset.
		gMain.pMap.ClearStage_Review = util.getBoolean( SaveFileBuff, po );
		po++;// - 메인 정보

		gMain.pGame.ch.x = util.getBigFloat( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.y = util.getBigFloat( SaveFileBuff, po );
		po += 4;

		gMain.pGame.ch.missdelay = util.getBigFloat( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.fireeffect = util.getBoolean( SaveFileBuff, po );
		po++;
		gMain.pGame.ch.effectcount = util.getBigInt( SaveFileBuff, po );
		po += 4;
		for ( i = 0; i < 10; i++ )
			for ( j = 0; j < 2; j++ )
			{
				gMain.pGame.ch.effdat[ i ][ j ] = util.getBigInt( SaveFileBuff, po );
				po += 4;
			}
		for ( i = 0; i < 3; i++ )
		{
			gMain.pGame.ch.PowerModeGage[ i ] = util.getBigFloat( SaveFileBuff, po );
			po += 4;
		}
		gMain.pGame.ch.mode = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.modeframe = util.getBigFloat( SaveFileBuff, po );
		po += 4;
		for ( i = 0; i < 2; i++ )
		{
			gMain.pGame.ch.modedat[ i ] = util.getBigFloat( SaveFileBuff, po );
			po += 4;
		}
		for ( i = 0; i < 3; i++ )
		{
			gMain.pGame.ch.hp[ i ] = util.getBigInt( SaveFileBuff, po );
			po += 4;
		}
		gMain.pGame.ch.cri = util.getBigFloat( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.movespeed = util.getBigFloat( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.damage = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.cardamage = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.nodamage = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.mycar = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.carnum = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.carlevel = util.getBigInt( SaveFileBuff, po );
		po += 4;
		for ( i = 0; i < 2; i++ )
		{
			gMain.pGame.ch.carhp[ i ] = util.getBigInt( SaveFileBuff, po );
			po += 4;
		}
		gMain.pGame.ch.carx = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.cary = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.DamageDelay = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.FireDamage = util.getBigFloat( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.FireSpeed = util.getBigFloat( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.FireDelay = util.getBigFloat( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.FireCount = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.NowFireCount = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.FireCountDelay = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.FireSantan = util.getBoolean( SaveFileBuff, po );
		po++;
		gMain.pGame.ch.FireGwantong = util.getBoolean( SaveFileBuff, po );
		po++;
		gMain.pGame.ch.FireBoom = util.getBoolean( SaveFileBuff, po );
		po++;
		gMain.pGame.ch.FireImgCount = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.FireBandong = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.LastFireAngle = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.tire_frame = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.gold = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.golddisplay = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.gold_get_thisstage = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.gold_rank_bonus = util.getBigFloat( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.headnum = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.bodynum = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.gunnum = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.nowgun = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.equipgunnum = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.changegunframe = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.combodisplay = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.combodelay = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.combocount = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.combochange = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.fireeffectmode = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.fireeffectframe = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.firecount = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.fireeffectscale = util.getBigFloat( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.NowKill = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.NowRank = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.DisplayKill = util.getBigInt( SaveFileBuff, po );
		po += 4;
		for ( i = 0; i < 3; i++ )
		{
			gMain.pGame.ch.DisplayRankColor[ i ] = util.getBigInt( SaveFileBuff, po );
			po += 4;
		}
		gMain.pGame.ch.RankChangeFrame = util.getBigInt( SaveFileBuff, po );
		po += 4;
		for ( i = 0; i < 3; i++ )
		{
			gMain.pGame.ch.RankData[ i ] = util.getBigInt( SaveFileBuff, po );
			po += 4;
		}
		for ( i = 0; i < 4; i++ )
		{
			gMain.pGame.ch.EndLineXY[ i ] = util.getBigFloat( SaveFileBuff, po );
			po += 4;
		}
		gMain.pGame.ch.DrawRevival = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.NowClass = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.LastArmNum = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.LastArmAngle = util.getBigInt( SaveFileBuff, po );
		po += 4;
		for ( i = 0; i < 4; i++ )
		{
			gMain.pGame.ch.mission[ i ].state = util.getBigInt( SaveFileBuff, po );
			po += 4;
			gMain.pGame.ch.mission[ i ].kind = util.getBigInt( SaveFileBuff, po );
			po += 4;
			gMain.pGame.ch.mission[ i ].nowcount = util.getBigInt( SaveFileBuff, po );
			po += 4;
			gMain.pGame.ch.mission[ i ].targetcount = util.getBigInt( SaveFileBuff, po );
			po += 4;
			gMain.pGame.ch.mission[ i ].frame = util.getBigInt( SaveFileBuff, po );
			po += 4;
			gMain.pGame.ch.mission[ i ].mentLen = util.getInt( SaveFileBuff, po );
			po += 4;
			// A length that is negative or runs past the buffer aborts with failure page 70. Every
			// field read before this point, earlier missions included, has already been written
			// into the game state and stays there.
			if ( gMain.pGame.ch.mission[ i ].mentLen < 0 || gMain.pGame.ch.mission[ i ].mentLen > SaveFileBuff.length - po )
			{
				FailSaveFileLoad( 1 );
				return;
			}
			// Decodes with the platform default charset.
			gMain.pGame.ch.mission[ i ].ment = new String( SaveFileBuff, po, gMain.pGame.ch.mission[ i ].mentLen );
			po += gMain.pGame.ch.mission[ i ].mentLen;
		}
		gMain.pGame.ch.ClearMission = util.getBoolean( SaveFileBuff, po );
		po++;
		gMain.pGame.ch.PageNum = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.ChoiceStage = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.ClearStageCount = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.AutoTarget = util.getBoolean( SaveFileBuff, po );
		po++;

		gMain.pGame.ch.BoomCount = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.ContinueCount = util.getBigInt( SaveFileBuff, po );
		po += 4;

		for ( i = 0; i < 2; i++ )
		{
			gMain.pGame.ch.NewImg[ i ] = util.getBoolean( SaveFileBuff, po );
			po++;
		}

		for ( i = 0; i < 70; i++ )
		{
			gMain.pGame.ch.ClearRank[ i ] = util.getBigInt( SaveFileBuff, po );
			po += 4;
			gMain.pGame.ch.ClearMaxKill[ i ] = util.getBigInt( SaveFileBuff, po );
			po += 4;
		}

		gMain.pGame.ch.LastRanking = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.SeeOpening = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.SeeEnding = util.getBigInt( SaveFileBuff, po );
		po += 4;
		
		gMain.pGame.ch.CountryPoint = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.EncodeGold = util.getBigInt( SaveFileBuff, po );
		po += 4;
		for ( i = 0; i < 70; i++ )
		{
			gMain.pGame.ch.EncodeClearMaxKill[ i ] = util.getBigInt( SaveFileBuff, po );
			po += 4;
		}
		gMain.pGame.ch.EncodeBoom = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.EncodeContinue = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.EncodeNowKill = util.getBigInt( SaveFileBuff, po );
		po += 4;
		
		gMain.pGame.ch.PlusDmg = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.PlusHp = util.getBigInt( SaveFileBuff, po );
		po += 4;
		gMain.pGame.ch.CountryPointDetail = util.getBigInt( SaveFileBuff, po );
		po += 4;
		for ( i = 0; i < 2; i++ )
		{						
			gMain.pGame.ch.SaveEmpty[ i ] = util.getBigInt( SaveFileBuff, po );
			po += 4;
		}

		for ( i = 0; i < 4; i++ )
		{
			for ( j = 0; j < 25; j++ )
			{
				gMain.pMap.myitem.GetItem[ i ][ j ] = util.getBoolean( SaveFileBuff, po );
				po++;
				gMain.pMap.myitem.Level[ i ][ j ] = util.getBigInt( SaveFileBuff, po );
				po += 4;
			}
		}

		for ( i = 0; i < 2; i++ )
		{
			gMain.pMap.myitem.NewButton[ i ] = util.getBoolean( SaveFileBuff, po );
			po++;// - 보유아이템
		}

		for ( i = 0; i < 5; i++ )
		{
			gMain.pMap.myitem.NewTab[ i ] = util.getBoolean( SaveFileBuff, po );
			po++;
			for ( j = 0; j < 25; j++ )
			{
				gMain.pMap.myitem.NewItem[ i ][ j ] = util.getBoolean( SaveFileBuff, po );
				po++;// - 보유아이템
			}
		}

		// These 4 bytes are the Count written by the save builders; the loop below reads 50 awards
		// regardless of it.
		po += 4; // Count 값 건너뜀
		// 어워드시작
		for ( i = 0; i < 50; i++ )
		{
			for ( j = 0; j < 3; j++ )
			{
				gMain.award[ i ].dat[ j ] = util.getBigInt( SaveFileBuff, po );
				po += 4;
			}
			gMain.award[ i ].ClearMode = util.getBigInt( SaveFileBuff, po );
			po += 4;
		}
		// 어워드끝
		gMain.CheckClearKillCount(); // 클리어킬카운트 정리
		// The local save and award files are rewritten from the restored state before the server
		// is asked to delete its copy.
		gMain.SaveGame();
		gMain.SaveAward();

		// Raises send on the session that is still open; a reply carrying COMM_SAVEDATA_DEL then
		// ends the session in ReceiveProcess.
		__SendSaveFileDeletePacket();// 서버데이타

		// Page 1001 is set without waiting for the delete reply.
		gMain.pTitle.OptionPage = 1001;
	}

	/**
	 * errnum 0 shows page 51; any other value, such as the 1 passed on a bad mission length, shows
	 * page 70.
	 */
	public void FailSaveFileLoad( int errnum )
	{
		if ( errnum == 0 )
			gMain.pTitle.OptionPage = 51;// 실패창(실패상태앙)
		else
			gMain.pTitle.OptionPage = 70;// 실패창(파일애러)
	}
}
