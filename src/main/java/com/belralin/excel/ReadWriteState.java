/*
 * Coordinates one loading thread and one writing thread through volatile flags, so that reading
 * and writing are never claimed at once. acquireForLoad claims reading and resetState releases it;
 * tryBeginWrite claims writing and clearWriteFlags releases it. The stop methods set a cancel flag
 * and then spin in 100 ms sleeps until the worker, polling isCancelRequested or isWriteCancelled,
 * releases its slot.
 */
package com.belralin.excel;

import android.content.Context;
import android.content.SharedPreferences;

import com.belralin.DebugLog;

public class ReadWriteState
{

	private volatile boolean cancelRequested = false;
	private volatile boolean reading = false;
	private volatile boolean writing = false;
	private volatile boolean writeCancelRequested = false;
	private volatile boolean closed = false;

    /**
     * Blocks the caller until the reader calls resetState; a reader that never polls the flag
     * keeps this waiting.
     */
    public void stopReading( )
    {
        if (reading)
        {
            cancelRequested = true;
        }
        while (reading)
        {
            try
            {
                Thread.sleep( 100 );
            }
            catch (Exception e)
            {
                DebugLog.log( "exit thread error", "read write" );
            }
        }
    }
	/**
	 * Retries every 100 ms until the "tempfile" preference (default true) is true and both slots
	 * are free. It cancels a running read, waits out a running write, and then claims reading. It
	 * only ever returns true.
	 */
	public boolean acquireForLoad(Context context)
	{
		while (true)
		{
			SharedPreferences preferences = context.getSharedPreferences("ExcelEditor", Context.MODE_PRIVATE);
			boolean tempfileremoved = preferences
					.getBoolean("tempfile", true);
			DebugLog.log("load doc Clean File", String.valueOf(tempfileremoved));
			if (tempfileremoved)
			{

				while (reading)
				{
					cancelRequested = true;
					try
					{
						Thread.sleep(100);
					}
					catch (Exception e)
					{
						DebugLog.log("exit thread error", "read write");
					}
				}
				while (writing)
				{
					try
					{
						Thread.sleep(100);
					}
					catch (Exception e)
					{
						DebugLog.log("exit thread error", "read write");
					}
				}

				// Uses the same monitor as tryBeginWrite, so the check and set of reading cannot
				// interleave with a writer claiming its slot.
				synchronized (this)
				{
					if (!reading && !writing)
					{
						cancelRequested =false;
						reading =true;
						return true;
					}
				}
			}
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e1)
			{
				e1.printStackTrace();
			}

		}

	}
    public boolean isCancelRequested( )
	{
		return cancelRequested;
	}
	/**
	 * Also clears the cancel request so the next load starts fresh.
	 */
	public void resetState()
	{
		cancelRequested =false;
		reading =false;
	}

	//write part
    public synchronized boolean tryBeginWrite( )
    {
        boolean retval = false;
        if (!reading && !writing)
        {
            writeCancelRequested = false;
            writing = true;
            retval = true;
        }
        return retval;
    }
    
    /**
     * Works like stopReading for the writer; it returns only after clearWriteFlags runs.
     */
    public void requestWriteStop( )
    {
        if (writing)
        {
            writeCancelRequested = true;
        }
        while (writing)
        {
            try
            {
                Thread.sleep( 100 );
            }
            catch (Exception e)
            {
                DebugLog.log( "exit thread error", "read write" );
            }
        }
    }
    
    public boolean isWriteCancelled( )
    {
        return writeCancelRequested;
    }
    
    public void clearWriteFlags( )
    {
        writeCancelRequested = false;
        writing = false;
    }
    
    public boolean isReading( )
    {
        return reading;
    }
    
    public boolean isWriting( )
    {
        return writing;
    }
    
    public void markClosed( )
    {
        closed = true;
    }
    
    public boolean isClosed( )
    {
        return closed;
    }

}
