package bd.com.cslsoft.shomoshtee.services

import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log

/**
 * Broadcasts a 60-second countdown under the action COUNTDOWN_BR, one broadcast per tick and a
 * final one on finish. Binding is not supported.
 */
class TimerService : Service() {

    private var cdt : CountDownTimer? = null
    private var intent : Intent? = null

/*
* This function will be called when a client binds to TimerService. Binding is not supported.
* @param Intent value of intent
* return null
* */
    override fun onBind(intent: Intent?): IBinder? {
        Log.i(TAG, "TimerService -> onBind")
        return null
    }

/*
* This function will be called from the system when this service first create.
* @param null
* */
    override fun onCreate(){
        super.onCreate()

        // One Intent is reused for every broadcast, so each tick overwrites the "countdown" and
        // "status" extras.
        intent = Intent(COUNTDOWN_BR)
        cdt = object : CountDownTimer(60000, 1000){

            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, e.g. 59999 ms gives 59.
                val second = (millisUntilFinished / 1000).toInt()
                Log.i(TAG, "Countdown seconds remaining: $second")
                intent!!.putExtra("countdown", second)
                intent!!.putExtra("status", "running")
                sendBroadcast(intent)
            }

            override fun onFinish() {
                Log.i(TAG, "Timer finished")
                intent!!.putExtra("countdown", 0)
                intent!!.putExtra("status", "finish")
                sendBroadcast(intent)
            }
        }

    }

/*
* This function will be called when the service is started; it restarts the countdown.
* @param Intent value of intent
* @param Int    value of flag
* @param Int    value of startId
* */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        Log.i(TAG, "TimerService -> onStartCommand")

        // Each start command cancels and restarts the timer, so the countdown begins again from
        // the full 60 s.
        if (cdt != null){
            cdt!!.cancel()
            try {
                Thread.sleep(20)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            cdt!!.start()
        }

        return super.onStartCommand(intent, flags, startId)
    }

/*
* This function will be called when service is destroyed.
* */
    override fun onDestroy(){
        Log.i(TAG, "TimerService -> onDestroy")

        // Cancel before nulling the fields, because onTick uses intent!! and would throw after
        // intent is nulled.
        if (cdt != null)
            cdt!!.cancel()

        intent = null
        cdt = null

        super.onDestroy()
    }

    companion object {
        val TAG = "TimerService"
        val COUNTDOWN_BR = "bd.com.cslsoft.shomoshtee.countdown_br"
    }
}
