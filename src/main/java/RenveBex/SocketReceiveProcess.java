/*
 * Parses reply packets held in snet.packetdat and, depending on each reply, either sends the next
 * request or closes the connection. Every method reads fixed byte offsets from the shared
 * SocketNetwork and writes its results back into that object's fields. A connect reply resends
 * whatever request snet.Working names. A notice reply leads to a present check, and each
 * successful present receipt leads to another check. A failed check or receipt moves on to the
 * ranking request, whose reply ends the session with NET_SUCCESS. Save-file uploads and downloads
 * loop chunk by chunk through the same request methods until a final result code arrives.
 */
package RenveBex;

public class SocketReceiveProcess 
{
	SocketNetwork snet;
	
	public SocketReceiveProcess(SocketNetwork SNET)
	{
		snet = SNET;
	}


	///////////////////////////////////////////////////////////////////////////////////////////
	//接続結果が返ってきた場合
	///////////////////////////////////////////////////////////////////////////////////////////
	public void ReceiveConnect()
	{
		// Offset 4 holds the connect result, and the hub name starts right after it at offset 5;
		// the name is read as 50 bytes only the first time a connect reply arrives.
		int pos = 4;
		byte connectres = snet.packetdat[pos];
		
		pos++;
		if (!snet.hubnameon)
		{
			snet.HubName = snet.util.getStr(snet.packetdat,pos,50);
			snet.hubnameon = true;
		}
	
		// Resends the request that was pending when the connection was made; a Working value
		// outside these four cases sends nothing.
		switch (snet.Working) 
		{
			case SocketNetwork.SOCKET_NOTICE: 
					snet.__SendNoticePacket();
					break;
					
			case SocketNetwork.SOCKET_SENDRANKING: 
					snet.__SendRankPacket();
					break;
					
			case SocketNetwork.SOCKET_SENDSAVEFILE: 
					snet.__SendSaveFilePacket();
					break;

			case SocketNetwork.SOCKET_SENDSAVEFILELOAD: 
				snet.__SendSaveFileLoadPacket();
				break;
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	//プレゼントがあるか調べた場合
	///////////////////////////////////////////////////////////////////////////////////////////
	public void ReceiveCheckPresent()
	{
		// Offset 5 is the result; on 0, the key, the number and the count follow as three 4-byte
		// values at offsets 6, 10 and 14.
		int pos = 5;
		byte byResult = snet.packetdat[pos]; 
		pos++;
		
		if (byResult == 0)
		{
			snet.PresentConfirmKey = snet.util.getBigInt(snet.packetdat, pos); pos+=4;
			snet.PresentNum = snet.util.getBigInt(snet.packetdat, pos); pos+=4;		 //プレゼント番号
			snet.PresentCount = snet.util.getBigInt(snet.packetdat, pos); pos+=4;	 //プレゼント数
		}
		
		// Success asks to receive the present; any other result skips straight to the ranking
		// request.
		if (byResult == 0)
		{
			snet.__SendPresentReceivePacket();
		}else
		{
			snet.__SendRankPacket();
		}
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	//プレゼントを受け取った場合
	///////////////////////////////////////////////////////////////////////////////////////////
	public void ReceivePresent()
	{
		if (snet.packetdat[5] == 0)
		{
			// After a confirmed present the check is sent again, so presents are taken one per
			// round trip until a check or receipt fails.
			snet.ConfirmPresent();
			snet.__SendCheckPresentPacket();
		}else
		{
			snet.__SendRankPacket();
		}
	}

	
	///////////////////////////////////////////////////////////////////////////////////////////
	//エラーパケット
	///////////////////////////////////////////////////////////////////////////////////////////
	public void ReceiveError()
	{
		byte ErrorCode = snet.packetdat[5];
		
		// The message runs from offset 6 and is capped by both the reported length and the buffer,
		// e.g. ReceiveLength 20 with a 1024-byte buffer gives 14 bytes; when neither leaves room,
		// ErrorMent keeps its previous value.
		int ErrorMentSize = Math.min(snet.ReceiveLength-6, snet.packetdat.length-6);
		if (ErrorMentSize > 0)
		{
			// Decoded with the platform default charset.
			snet.ErrorMent = new String(snet.packetdat, 6, ErrorMentSize);
	        System.err.println(snet.ErrorMent);
		}

		// The connection is closed before the save callback, so FailSaveFile runs after Close.
		snet.Close(SocketNetwork.NET_ERROR);
		
		if (snet.Working == SocketNetwork.SOCKET_SENDSAVEFILE||
			snet.Working == SocketNetwork.SOCKET_SENDSAVEFILELOAD )
		{
			snet.FailSaveFile();
		}
	}

	
	///////////////////////////////////////////////////////////////////////////////////////////
	//セーブファイルを送信した場合
	///////////////////////////////////////////////////////////////////////////////////////////
	public void ReceiveSendSaveFile()
	{
		int ReceiveSize = snet.util.getBigInt(snet.packetdat,6);
		
		// Result 0 asks for the next chunk, 1 ends in success, and 2 or 3 end in failure; any
		// other value does nothing.
		switch (snet.packetdat[5]) 
		{
			case 0: 
				snet.__SendSaveFilePacket();
				break;
			case 1: 
				snet.SuccessSaveFile();
				break;
			case 2: 
			case 3: 
				snet.FailSaveFile();
				break;
		}
	}

	
	///////////////////////////////////////////////////////////////////////////////////////////
	//通知が返ってきた場合
	///////////////////////////////////////////////////////////////////////////////////////////
	public void ReceiveNotice()
	{
		int pos = 5;
		// Layout: a 2-byte version at offset 5, a 2-byte length at 7, and the text from offset 9.
		snet.NoticeVer = snet.util.getBigShort(snet.packetdat,pos);
		pos+=2;
		
		short StrLen = snet.util.getBigShort(snet.packetdat,pos);pos+=2;
		// Clamps the length to the bytes left, e.g. a negative length gives 0, and 300 with only
		// 100 bytes after offset 9 gives 100.
		int NoticeLen = Math.max(0, Math.min(StrLen, snet.packetdat.length - pos));
		snet.szNotice = new String(snet.packetdat,pos,NoticeLen); 
		snet.__SendCheckPresentPacket();
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	//ランキングを受信した場合
	///////////////////////////////////////////////////////////////////////////////////////////
	public void ReceiveRank()
	{
		int pos = 5;
		int i,gab;
		gab = 0;
		snet.szWinNation = null;
		
		// If the ten name bytes sum to 0, the winning nation is stored as an empty string.
		for (i = 0; i < 10; i++)
		{
			gab += snet.packetdat[pos + i];
		}
		
		if (gab == 0)
		{
			snet.szWinNation = "";
		}else
		{
			snet.szWinNation = new String(snet.packetdat, pos, 10);
		}
		pos += 10;
		
		//自分の順位
		snet.MyRank  = snet.util.getBigInt(snet.packetdat,pos);pos+=4;
		snet.MyScore = snet.util.getBigInt(snet.packetdat,pos);pos+=4;
		
		// Read with getInt, unlike the neighbouring fields, which use getBigInt.
		snet.MyCountryPoint = snet.util.getInt(snet.packetdat,pos);pos+=4;
		// toplen sits at offset 27 and rankcount at 28, so entries start at 29; for example, 3
		// entries need 29 + 3*69 + 1 = 237 bytes.
		byte toplen = snet.packetdat[pos];pos++;
		
		
		//トップ
		snet.rankcount = snet.packetdat[pos];pos++;
		// Each top entry is 4+50+10+1+4 = 69 bytes, and the +1 keeps room for the country count
		// byte that follows. A bad count closes with NET_SUCCESS and skips the rest.
		if (snet.rankcount < 0 || snet.rankcount > snet.rdat.length ||
			pos + snet.rankcount * 69 + 1 > snet.packetdat.length)
		{
			snet.rankcount = 0;
			snet.Close(SocketNetwork.NET_SUCCESS);
			return;
		}
		for (i = 0; i < snet.rankcount; i++)
		{
			snet.rdat[i].nRank = snet.util.getBigInt(snet.packetdat, pos);pos+=4;//順位
			snet.rdat[i].szNickName = new String(snet.packetdat, pos, 50);pos+=50;
			snet.rdat[i].szNation =   new String(snet.packetdat, pos, 10);pos+=10;
			snet.rdat[i].byGuestLogin = snet.packetdat[pos];pos++;				//ゲストログイン
			snet.rdat[i].nScore = snet.util.getBigInt(snet.packetdat, pos);pos+=4;	//スコア
		}
		
		
		//国家ランク
		snet.countrycount = snet.packetdat[pos];pos++;
		// Each country entry is 4+10+4 = 18 bytes; a count beyond cdat or beyond the buffer leaves
		// countrycount at 0 and closes without calling ResetCountryPoint.
		if (snet.countrycount < 0 || snet.countrycount > snet.cdat.length ||
			pos + snet.countrycount * 18 > snet.packetdat.length)
		{
			snet.countrycount = 0;
			snet.Close(SocketNetwork.NET_SUCCESS);
			return;
		}
		for (i = 0; i < snet.countrycount; i++)
		{
			snet.cdat[i].nRankNation = snet.util.getBigInt(snet.packetdat, pos);pos+=4;
			snet.cdat[i].szNation =  new String(snet.packetdat, pos, 10);pos+=10;
			snet.cdat[i].nScoreNation = snet.util.getBigInt(snet.packetdat,pos);pos+=4;
		}
		
		
		
		snet.ResetCountryPoint();
		//切断
		snet.Close(SocketNetwork.NET_SUCCESS);
	}
		


	///////////////////////////////////////////////////////////////////////////////////////////
	//セーブファイルを転送した場合
	///////////////////////////////////////////////////////////////////////////////////////////
	public void ReceiveLoadSaveFile()
	{
		// Header: the result at offset 5, a 4-byte total length at 6, a 2-byte chunk size at 10,
		// and the chunk data from offset 12.
		int pos = 5;
		byte byResult   = snet.packetdat[pos]; pos++;
		int PackettotalLen = snet.util.getBigInt(snet.packetdat,pos);pos+=4;
		short wCurrentSize = snet.util.getBigShort(snet.packetdat,pos);pos+=2;
		
		// When HubSaveData is set, the reply only decides the hub path: an error clears the flag
		// and uploads the local save instead, while success hands off to gMain.HubSaveData.
		if(snet.gMain.pTitle.HubSaveData)
		{
			//エラー
			if (byResult != 0)
			{
				snet.gMain.pTitle.HubSaveData = false;
				snet.SendMySaveFile();							
			}
			else
			{
				snet.gMain.HubSaveData();
			}
		}else
		{
			// Checked before any copy, e.g. SaveFileSendPos 4000 with a 200-byte chunk needs
			// SaveFileBuff of at least 4200 bytes and a packet of at least 212.
			boolean sizeValid = wCurrentSize >= 0 && snet.SaveFileSendPos >= 0 &&
				snet.SaveFileSendPos + wCurrentSize <= snet.SaveFileBuff.length &&
				12 + wCurrentSize <= snet.packetdat.length;
			// Result 0 stores a chunk and requests the next one, 1 stores the last chunk and
			// completes, 2 and 3 fail with code 0, and 4 fails with code 1.
			switch (snet.packetdat[5]) 
			{
				case 0:
					if (!sizeValid)
					{
						snet.FailSaveFileLoad(0);
						break;
					}
					for (int i = 0; i < wCurrentSize; i++)
					{
						snet.SaveFileBuff[snet.SaveFileSendPos+i] = snet.packetdat[i+12];
					}
					
					// Advancing the write position before requesting more keeps successive chunks
					// contiguous in SaveFileBuff.
					snet.SaveFileSendPos += wCurrentSize;
					snet.__SendSaveFileLoadPacket();
					break;
					
				case 1: 
					if (!sizeValid)
					{
						snet.FailSaveFileLoad(0);
						break;
					}
					// The final chunk is copied without advancing SaveFileSendPos.
					for (int i = 0; i < wCurrentSize; i++)
					{
						snet.SaveFileBuff[snet.SaveFileSendPos+i] = snet.packetdat[i+12];
					}
					synchronized (snet.gMain) { snet.SuccessSaveFileLoad(); } // CheckEncodingData waits
					break;
				case 2: //通信失敗
				case 3: //ファイル読み込み失敗
					snet.FailSaveFileLoad(0);
					break;
				case 4: //データが無い
					snet.FailSaveFileLoad(1);
					break;
			}
		}
	}
}
