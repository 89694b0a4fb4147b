/*
 * Singleton that drives one long-lived connection: it runs a connection task on a single-thread
 * executor, tracks whether login succeeded, sends heartbeat packets, and schedules reconnects with
 * exponential backoff. Timing goes through messages posted to the handler c_3 on its own
 * HandlerThread, using codes such as 1004, 1005, 1006, 1011, 1022 and 1032. The static access$
 * methods take the manager as an argument and react to login success or failure, heartbeat send,
 * heartbeat failure and heartbeat reply. a(Context) must run before anything else, because it sets
 * i and c_3, which nearly every other method uses. State shared across these paths is the static
 * flag e, the id read from g.a_4, the counters f_2 and g_2, and the reply time h_2.
 */
package cn.jiguang.c.b;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.jiguang.api.JResponse;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jiguang.c.e.a.a_2;
import cn.jiguang.service.Protocol;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class e {
   /**
    * String table built by the static initializer; every log call takes its tag from slot 2 and
    * its message from another slot.
    */
   static final String[] z;
   /**
    * Lazily created instance, guarded by the lock k in a().
    */
   private static e m;
   /**
    * Login flag: set true in access$3300, cleared in access$3800 and c(); j(), e() and access$3900
    * read it to decide whether to restart.
    */
   static boolean e;
   /**
    * Lock for a(); created in the static initializer, so it exists before a() can run.
    */
   private static Object k;
   /**
    * Connection task run on a_4; f() replaces it on every restart, and stop paths call its a().
    */
   g b_3;
   /**
    * Single-thread executor that runs b_3; f() replaces it, and a(ExecutorService) shuts it down.
    */
   ExecutorService a_4;
   /**
    * Handler that receives all timing messages; it stays null until a(Context) succeeds.
    */
   f c_3;
   private HandlerThread d_3;
   Context i;
   /**
    * Weak so that holding the manager does not keep the Service alive; g() and a(String, Bundle,
    * String) stop the Service only if it is still reachable.
    */
   private WeakReference<Service> l;
   /**
    * Set through a(int); the value 102 makes f() refuse to connect.
    */
   private int n;
   private int o;
   /**
    * Set once a(Context) has built the handler thread, so later calls do nothing.
    */
   private boolean j;
   /**
    * Wall-clock time in ms of the last heartbeat reply accepted by access$4000; access$3600 uses
    * it to skip heartbeats.
    */
   long h_2;
   /**
    * Number of consecutive reconnect attempts; it is the exponent in k()'s backoff, goes up after
    * each login failure, and is reset by login success and by c().
    */
   int f_2;
   // 心跳失败次数。超过 1 次需要重连
   int g_2;

   /**
    * Private so that a() is the only way to get an instance; both counters start at zero.
    */
   private e() {
      this.f_2 = 0;
      this.g_2 = 0;
      this.j = false;
   }

   /**
    * The whole check-and-create runs under k, so two threads calling at once still get the same
    * instance.
    */
   public static e a() {
      synchronized (k) {
         if (m == null) {
            m = new e();
         }
      }

      return m;
   }

   /**
    * Login success: sets e, clears both counters, reports state a.a, then schedules the first
    * heartbeat trigger (1005) after 15 s and message 1032 after 2 s, and passes code 1 with the
    * uid to cn.jiguang.c.d.a.
    */
   static void access$3300(e manager, long uid) {
      String[] str = z;
      cn.jiguang.d.d.d(str[2], new StringBuilder(str[12]).append(uid).toString());
      e = true;
      manager.f_2 = 0;
      manager.g_2 = 0;
      cn.jiguang.c.d.b.a(manager.i.getApplicationContext(), a.a);
      manager.c_3.sendEmptyMessageDelayed(1005, 15000L);
      h.a().c();
      manager.c_3.sendEmptyMessageDelayed(1032, 2000L);
      cn.jiguang.a.c.c.c(manager.i);
      cn.jiguang.c.d.a.a();
      cn.jiguang.c.d.a.a(manager.i, uid, 1);
   }

   /**
    * A login failure that carries a code is only logged here; the reconnect path is access$3800.
    */
   static void access$3400(e manager, long uid, int code) {
      String[] str = z;
      cn.jiguang.d.d.d(str[2], new StringBuilder(str[21]).append(uid).append(str[20]).append(code).toString());
   }

   static void access$3500(e manager, ExecutorService service) {
      manager.a(service);
   }

   /**
    * Sends one heartbeat; force bypasses the 30 s throttle against h_2, so with force false a
    * reply received 12 s ago makes the call only log.
    */
   static void access$3600(e manager, boolean force) {
      String tag;
      String msg;
      // 距上次心跳回复不足 30 秒且非强制时不发送
      if (!force && System.currentTimeMillis() - manager.h_2 < 30000L) {
         String[] str = z;
         tag = str[2];
         msg = str[50];
      } else {
         String[] str = z;
         cn.jiguang.d.d.d(str[2], str[51]);
         // Clears any pending heartbeat trigger so that it cannot fire again while this heartbeat
         // is in flight.
         manager.c_3.removeMessages(1005);
         // The packet is built only when the flag g.b_3 is clear and login has succeeded;
         // otherwise the call falls through to the log at the end.
         if (!g.b_3.get() && e) {
            Long uid = cn.jiguang.c.a.a.i();
            int sid = cn.jiguang.c.a.a.D();
            long rid = cn.jiguang.c.a.a.r();
            cn.jiguang.d.d.c(str[2], new StringBuilder(str[53]).append(rid).append(str[49]).toString());
            long longValue = uid;
            // Layout: U16 length placeholder, U8 4, U8 2, U64 uid, U32 sid, U64 rid, U8 1, which
            // is 2+1+1+8+4+8+1 = 25 bytes; writeU16At then puts current(), here 25, into the first
            // two bytes.
            OutputDataUtil util = new OutputDataUtil(20480);
            util.writeU16(0);
            util.writeU8(4);
            util.writeU8(2);
            util.writeU64(longValue);
            util.writeU32(sid);
            util.writeU64(rid);
            util.writeU8(1);
            util.writeU16At(util.current(), 0);
            // A null result from the encoder is logged, nothing is sent, and the 1022 message is
            // still scheduled below.
            byte[] packet = cn.jiguang.c.e.a.a.b.a(util.toByteArray(), 1);
            if (packet != null) {
               Protocol.SendData(g.a_4.get(), packet, 3);
            } else {
               cn.jiguang.d.d.h(str[2], str[48]);
            }
            // Schedules 1022 for 10 s later unless one is already queued; access$4000 removes it
            // when a reply with the matching id arrives.
            if (!manager.c_3.hasMessages(1022)) {
               manager.c_3.sendEmptyMessageDelayed(1022, 10000L);
            }
            return;
         }
         tag = str[2];
         msg = str[52];
      }
      // Both skip cases end here: throttled, or not logged in or flagged.
      cn.jiguang.d.d.a(tag, msg);
   }

   /**
    * Forwards the key and value to h's singleton.
    */
   public static void a(String k, Object v) {
      h.a().a(k, v);
   }

   /**
    * Stops the task first, then shuts the executor down in two phases: a graceful shutdown with a
    * 100 ms wait, then shutdownNow with another 100 ms wait. The caller can block for about 200
    * ms. A null executor is ignored.
    */
   private void a(ExecutorService e) {
      // 100   毫秒
      String[] str = z;
      cn.jiguang.d.d.a(str[2], str[30]);
      if (e != null) {
         if (b_3 != null) {
            b_3.a();
         }

         e.shutdown();

         try {
            if (!e.awaitTermination(100L, TimeUnit.MILLISECONDS)) {
               e.shutdownNow();
               if (!e.awaitTermination(100L, TimeUnit.MILLISECONDS)) {
                  cn.jiguang.d.d.a(str[2], str[28]);
               }
            }
         } catch (InterruptedException ex) {
            // On interrupt it still forces the shutdown, then sets the thread's interrupt flag
            // again so that callers can see the interruption.
            e.shutdownNow();
            cn.jiguang.d.d.a(str[2], str[31]);
            Thread.currentThread().interrupt();
         }
         cn.jiguang.d.d.a(str[2], str[29]);

      }
   }

   /**
    * Forwards the data, tag and type to h's singleton.
    */
   public static void a(byte[] data, String tag, int type) {
      h.a().a(data, tag, type);
   }

   /**
    * Login failure: clears e and calls h.b(). If there is no id and a.e(i) holds, it stops there
    * without reconnecting. Otherwise it reports -1, clears the heartbeat count, reports state a.b,
    * shuts the executor and may call k(). f_2 goes up only after k(), so the first failure backs
    * off with exponent 0 (3000 ms).
    */
   static void access$3800(e manager, long uid) {
      String[] str = z;
      cn.jiguang.d.d.d(str[2], new StringBuilder(str[35]).append(uid).toString());
      e = false;
      h.a().b();
      if (g.a_4.get() == 0L && cn.jiguang.c.a.a.e(manager.i)) {
         cn.jiguang.d.d.c(str[2], str[34]);
         return;
      }
      cn.jiguang.c.d.a.a();
      cn.jiguang.c.d.a.a(manager.i, uid, -1);
      manager.g_2 = 0;
      cn.jiguang.c.d.b.a(manager.i.getApplicationContext(), a.b);
      manager.a(manager.a_4);
      if (cn.jiguang.f.a.b(manager.i.getApplicationContext())) {
         manager.k();
      }
      manager.f_2++;
   }

   /**
    * Heartbeat failure: it does nothing unless d.d.a().h() holds. Example: just after login g_2
    * goes 0→1, i() is false, and the heartbeat is retried in 5 s. On the next failure g_2 becomes
    * 2, so the task is stopped and k() schedules a reconnect.
    */
   static void access$3900(e manager) {
      if (!cn.jiguang.c.d.d.a().h()) {
         String[] str = z;
         cn.jiguang.d.d.a(str[2], str[10]);
         return;
      }
      manager.g_2++;
      String[] str = z;
      cn.jiguang.d.d.d(str[2], new StringBuilder(str[8]).append(manager.g_2).toString());
      cn.jiguang.d.d.b(str[2], str[11]);
      // An id with no login yet counts as a login in progress, so only the heartbeat is retried,
      // after 10 s.
      if (j()) {
         cn.jiguang.d.d.d(str[2], str[9]);
         manager.c_3.sendEmptyMessageDelayed(1005, 10000L);
         return;
      }
      if (e && !manager.i()) {
         cn.jiguang.d.d.d(str[2], str[7]);
         manager.c_3.sendEmptyMessageDelayed(1005, 5000L);
         return;
      }
      if (manager.b_3 != null) {
         manager.b_3.a();
      }
      manager.k();
   }

   /**
    * Heartbeat reply: a reply for a different id is ignored. A matching one cancels the 1022
    * message, records the reply time used by the throttle in access$3600, clears the failure count
    * and reports code 19.
    */
   static void access$4000(e manager, long uid) {
      String[] str = z;
      cn.jiguang.d.d.d(str[2], new StringBuilder(str[47]).append(uid).toString());
      if (uid != g.a_4.get()) {
         cn.jiguang.d.d.c(str[2], str[46]);
         return;
      }
      if (manager.c_3.hasMessages(1022)) {
         manager.c_3.removeMessages(1022);
      }
      manager.h_2 = System.currentTimeMillis();
      manager.g_2 = 0;
      cn.jiguang.c.d.a.a();
      cn.jiguang.c.d.a.a(manager.i, uid, 19);
   }

   /**
    * Exposes the static login flag e.
    */
   public static boolean d() {
      return e;
   }

   /**
    * Current id; zero is read as "no id", and a(Bundle), b(Bundle) and a(String, Bundle) start a
    * connection in that case.
    */
   public static long h() {
      return g.a_4.get();
   }

   /**
    * Becomes true from the second consecutive failure on; a single failure is still tolerated.
    */
   final boolean i() {
      // 在连接成功的情况下，第一次心跳成功后，g_2可以重置位0。后续心跳有失败会+1。
      return g_2 > 1;
   }

   /**
    * True when an id exists but login has not succeeded; e() and access$3900 then leave the
    * connection alone.
    */
   static boolean j() {
      return g.a_4.get() != 0L && !e;
   }

   /**
    * Schedules one reconnect (1011) after 3000 * 2^f_2 ms, capped at half of a.j() seconds. For
    * example, f_2 = 2 gives 12000 ms, and with a.j() = 60 the cap is 30000, so f_2 = 4 (48000) is
    * cut to 30000.
    */
   final void k() {
      String[] str = z;
      cn.jiguang.d.d.d(str[2], new StringBuilder(str[17]).append(f_2).toString());
      if (cn.jiguang.f.a.b(i.getApplicationContext())) {
         if (!cn.jiguang.c.d.b.a()) {
            int chargingState = cn.jiguang.f.a.d(i.getApplicationContext());
            double pow = Math.pow((double)2.0F, (double)f_2);
            double v = (double)3.0F * pow;
            // 指数退避
            int zhishu = (int)(v * (double)1000.0F);
            int intervalMillis = cn.jiguang.c.a.a.j() * 1000;
            int maxDelay = intervalMillis / 2;
            if (zhishu > maxDelay) {
               zhishu = maxDelay;
            }

            // From the fifth attempt on, a reconnect is scheduled only when d() returns 1; an
            // already queued 1011 is not duplicated.
            if (f_2 < 5 || chargingState == 1) {
               boolean miaoRecon = c_3.hasMessages(1011);
               if (!miaoRecon) {
                  cn.jiguang.d.d.d(str[2], new StringBuilder(str[16]).append(zhishu).toString());
                  c_3.sendEmptyMessageDelayed(1011, (long)zhishu);
               } else {
                  cn.jiguang.d.d.c(str[2], str[14]);
               }
            } else {
               cn.jiguang.d.d.c(str[2], str[15]);
            }
         }
      }
   }

   /**
    * Stores the value that f() compares against 102.
    */
   public final void a(int l) {
      n = l;
   }

   /**
    * A null Service is ignored and the previous reference is kept.
    */
   public final void a(Service s) {
      if (s != null) {
         l = new WeakReference<>(s);
      }
   }

   /**
    * One-time setup. A null context only logs and leaves j false, so a later call can retry.
    * Otherwise it keeps the application context, starts the handler thread, binds f to its looper
    * and passes both to h.
    */
   public final void a(Context context) {
      if(!j) {
         if (context == null) {
            String[] str = z;
            cn.jiguang.d.d.c(str[2], str[18]);
         } else {
            i = context.getApplicationContext();
            d_3 = new HandlerThread(z[19]);
            d_3.start();
            c_3 = new f(this, d_3.getLooper());
            h.a().a(i, c_3);
            j = true;
         }
      }
   }

   /**
    * Dispatches the command string stored under key z[38]. f.a.j(i) is paired with f.a.a() on both
    * the early-return path and the normal path. param must not be null.
    */
   public final void a(Bundle param) {
      cn.jiguang.f.a.j(i);
      String[] str;
      if (cn.jiguang.c.a.a.e(i)) {
         str = z;
         cn.jiguang.d.d.g(str[2], str[6]);
         cn.jiguang.f.a.a();
         return;
      } else {
         // 命令存在类型，启动、断开
         String command = param.getString(z[38]);
         // A command for which f.h.a holds is only logged.
         if (cn.jiguang.f.h.a(command)) {
            str = z;
            cn.jiguang.d.d.c(str[2], str[36]);
         } else if (command.equals(a.a.name())) {
            // 启动
            str = z;
            cn.jiguang.d.d.c(str[2], str[40]);
            if(g.a_4.get() == 0L) {
               e();
            } else {
               // 当前uid不为0，发送 1006 消息
               c_3.sendEmptyMessage(1006);
            }

         } else if (command.equals(a.b.name())) {
            // 断开，不处理
            str = z;
            cn.jiguang.d.d.c(str[2], str[37]);
         } else {
            str = z;
            cn.jiguang.d.d.c(str[2], str[39]);
         }

      }

      cn.jiguang.f.a.a();
   }

   /**
    * The response must be an a_2, because the cast would otherwise throw. Code 2 builds a 7303
    * message on c_3 and hands it, with channelType, to d.b.a. Code 10 sets -1 on the response
    * head. Any other code is logged.
    */
   public final void a(JResponse response, long channelType) {
      int code = ((a_2) response).a();
      String[] str = z;
      if (code == 2) {
         cn.jiguang.d.d.c(str[2], str[25]);
         Message message = Message.obtain(c_3, 7303);
         cn.jiguang.c.d.b.a(message, channelType);
      } else if (code == 10) {
         cn.jiguang.d.d.c(str[2], str[27]);
         response.getHead().a(Long.valueOf(-1L));
      } else {
         cn.jiguang.d.d.g(str[2], new StringBuilder(str[26]).append(code).toString());
      }

   }

   /**
    * Clears a.a's flag, forwards the event, id and handler to cn.jiguang.c.d.a, and starts a
    * connection only when there is no id yet.
    */
   public final void a(String event, Bundle bundle) {
      cn.jiguang.c.a.a.a(i, false);
      cn.jiguang.c.d.a.a();
      cn.jiguang.c.d.a.a(i, event, g.a_4.get(), bundle, a().c_3);
      if (g.a_4.get() == 0L) {
         f();
      } else {
         String[] str = z;
         cn.jiguang.d.d.c(str[2], str[13]);
      }

   }

   /**
    * Forwards the event. When d.d.e() holds, it sets a.a's flag, stops the Service and tears
    * everything down through c(). The finally block does this even if an exception, which is
    * swallowed, is thrown in between.
    */
   public final void a(String event, Bundle bundle, String arg) {
      cn.jiguang.c.d.a.a();
      cn.jiguang.c.d.a.a(i, event, g.a_4.get(), bundle, a().c_3);
      cn.jiguang.c.d.d.a();
      String[] str = z;
      if (!cn.jiguang.c.d.d.e()) {
         cn.jiguang.d.d.c(str[2], str[41]);
      } else {
         try {
            cn.jiguang.c.a.a.a(i, true);
            cn.jiguang.d.d.c(str[2], new StringBuilder(str[42]).append(arg).toString());
            if (cn.jiguang.f.h.a(arg)) {
               cn.jiguang.d.d.i(str[2], String.format(str[43], arg));
            }
         } catch (Exception ex) {
         } finally {
            WeakReference<Service> ref = l;
            if (ref != null && ref.get() != null) {
               cn.jiguang.d.d.c(str[2], str[33]);
               l.get().stopSelf();
            }

            this.c();
         }
      }

   }

   /**
    * Returns null until a(Context) has run.
    */
   public final Handler b() {
      return c_3;
   }

   public final void b(int flag) {
      o = flag;
   }

   /**
    * With no id it starts a connection. Otherwise: a z[44] value for which f.h.a holds sends 1005
    * at once. A nonzero delay, for example 3000, replaces pending 1005 and 1004 with one 1004
    * after 3000 ms. Otherwise a pending 1005 is dropped and one is sent now, unless a 1004 is
    * already queued.
    */
   public final void b(Bundle bundle) {
      if (cn.jiguang.c.a.a.e(i)) {
         String[] str = z;
         cn.jiguang.d.d.d(str[2], str[6]);
      } else {
         cn.jiguang.f.a.j(i);
         if (g.a_4.get() == 0L) {
            e();
         } else {
            int delay = bundle.getInt(z[45], 0);
            if (cn.jiguang.f.h.a(bundle.getString(z[44]))) {
               c_3.sendEmptyMessage(1005);
            } else if (delay != 0) {
               c_3.removeMessages(1005);
               c_3.removeMessages(1004);
               c_3.sendEmptyMessageDelayed(1004, (long)delay);
            } else {
               c_3.removeMessages(1005);
               if (!c_3.hasMessages(1004)) {
                  c_3.sendEmptyMessage(1005);
               }
            }
         }

         cn.jiguang.f.a.a();
      }

   }

   /**
    * Full stop: drops every queued message, clears the login flag and both counters, reports state
    * a.b, stops the task only when an id exists, shuts the executor if it is still running and
    * calls f.d.a().b().
    */
   public final void c() {
      String[] str = z;
      cn.jiguang.d.d.c(str[2], str[32]);
      if (c_3 != null) {
         c_3.removeCallbacksAndMessages(null);
      }

      e = false;
      f_2 = 0;
      g_2 = 0;
      cn.jiguang.c.d.b.a(i, a.b);
      if (b_3 != null && g.a_4.get() != 0L) {
         b_3.a();
      }

      if (a_4 != null && !a_4.isShutdown()) {
         a(a_4);
      }

      cn.jiguang.c.f.d.a().b();
   }

   /**
    * Restarts unless a login is pending or the login is up with at most one heartbeat failure.
    * Example: e true with g_2 = 1 skips; g_2 = 2 restarts after cancelling the queued 1011 and
    * 1005.
    */
   public final void e() {
      String[] str = z;
      cn.jiguang.d.d.b(str[2], str[22]);
      if (j()) {
         cn.jiguang.d.d.d(str[2], str[23]);
      } else if (e && !i()) {
         cn.jiguang.d.d.d(str[2], str[24]);
      } else {
         c_3.removeMessages(1011);
         c_3.removeMessages(1005);
         f();
      }

   }

   /**
    * Synchronized so that two callers cannot each create an executor and task. It returns early
    * when f.a.b fails, when a.e(i) holds, when n is 102, or when b_3.c() reports the current task.
    * Otherwise the old executor is shut down and replaced.
    */
   public final synchronized void f() {
      String[] str = z;
      cn.jiguang.d.d.d(str[2], new StringBuilder(str[5]).append(android.os.Process.myPid()).toString());
      if (!cn.jiguang.f.a.b(i.getApplicationContext())) {
         str = z;
         cn.jiguang.d.d.f(str[2], str[4]);
      } else if (cn.jiguang.c.a.a.e(i)) {
         str = z;
         cn.jiguang.d.d.d(str[2], str[6]);
      } else if (n == 102) {
         str = z;
         cn.jiguang.d.d.h(str[2], str[0]);
      } else {
         if (b_3 != null) {
            str = z;
            cn.jiguang.d.d.d(str[2], new StringBuilder(str[3]).append(b_3.c()).toString());
            if (b_3.c()) {
               return;
            }
         }

         str = z;
         if (a_4 != null && !a_4.isShutdown()) {
            cn.jiguang.d.d.d(str[2], str[1]);
            a(a_4);
         }

         a_4 = Executors.newSingleThreadExecutor();
         Context ctx = i.getApplicationContext();
         // The new task gets the handler, so its results come back through c_3 messages.
         b_3 = new g(ctx, c_3);
         // 开始初始化
         a_4.execute(b_3);
      }

   }

   /**
    * Stops the Service if it is still reachable, runs the f.a and f.d cleanup calls, then c().
    */
   public final void g() {
      WeakReference<Service> ref = l;
      if (ref != null && ref.get() != null) {
         String[] str = z;
         cn.jiguang.d.d.c(str[2], str[33]);
         l.get().stopSelf();
      }

      cn.jiguang.f.a.i(i);
      cn.jiguang.c.d.f.a();
      cn.jiguang.c.d.f.b();
      c();
   }

   static {
      // Fills the 54 slots in order. Each pass XORs the characters of encrypted with a repeating
      // five-value key, interns the result and stores it at arrays[size]. pos starts at -1, so the
      // default case fills slot 0, and each case n then fills slot n+1.
      String[] arrays = new String[54];
      int size = 0;
      int pos = -1;
      String encrypted = "";

      label:
      while(true) {
         char[] chars = encrypted.toCharArray();
         int length = chars.length;
         int index = 0;

         // 按 5 字节循环密钥逐字符异或解码
         do {
            int key;
            // The key value is chosen by position modulo 5; for example, character 7 uses 7 % 5 =
            // 2, the third value.
            switch(index % 5) {
               case 0:
                  key = 123;
                  break;
               case 1:
                  key = 102;
                  break;
               case 2:
                  key = 14;
                  break;
               case 3:
                  key = 32;
                  break;
               default:
                  key = 10;
                  break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
         } while (length > index);

         // Interning makes equal strings in the table share one instance.
         String string = (new String(chars)).intern();
         switch(pos) {
            case 0:
               arrays[size] = string;
               pos = 1;
               size = 2;
               encrypted = "";
               break;
            case 1:
               arrays[size] = string;
               pos = 2;
               size = 3;
               encrypted = "";
               break;
            case 2:
               arrays[size] = string;
               pos = 3;
               size = 4;
               encrypted = "";
               break;
            case 3:
               arrays[size] = string;
               pos = 4;
               size = 5;
               encrypted = "";
               break;
            case 4:
               arrays[size] = string;
               pos = 5;
               size = 6;
               encrypted = "";
               break;
            case 5:
               arrays[size] = string;
               pos = 6;
               size = 7;
               encrypted = "";
               break;
            case 6:
               arrays[size] = string;
               pos = 7;
               size = 8;
               encrypted = "";
               break;
            case 7:
               arrays[size] = string;
               pos = 8;
               size = 9;
               encrypted = "";
               break;
            case 8:
               arrays[size] = string;
               pos = 9;
               size = 10;
               encrypted = "";
               break;
            case 9:
               arrays[size] = string;
               pos = 10;
               size = 11;
               encrypted = "";
               break;
            case 10:
               arrays[size] = string;
               pos = 11;
               size = 12;
               encrypted = "";
               break;
            case 11:
               arrays[size] = string;
               pos = 12;
               size = 13;
               encrypted = "";
               break;
            case 12:
               arrays[size] = string;
               pos = 13;
               size = 14;
               encrypted = "";
               break;
            case 13:
               arrays[size] = string;
               pos = 14;
               size = 15;
               encrypted = "";
               break;
            case 14:
               arrays[size] = string;
               pos = 15;
               size = 16;
               encrypted = "";
               break;
            case 15:
               arrays[size] = string;
               pos = 16;
               size = 17;
               encrypted = "";
               break;
            case 16:
               arrays[size] = string;
               pos = 17;
               size = 18;
               encrypted = "";
               break;
            case 17:
               arrays[size] = string;
               pos = 18;
               size = 19;
               encrypted = "";
               break;
            case 18:
               arrays[size] = string;
               pos = 19;
               size = 20;
               encrypted = "";
               break;
            case 19:
               arrays[size] = string;
               pos = 20;
               size = 21;
               encrypted = "";
               break;
            case 20:
               arrays[size] = string;
               pos = 21;
               size = 22;
               encrypted = "";
               break;
            case 21:
               arrays[size] = string;
               pos = 22;
               size = 23;
               encrypted = "";
               break;
            case 22:
               arrays[size] = string;
               pos = 23;
               size = 24;
               encrypted = "";
               break;
            case 23:
               arrays[size] = string;
               pos = 24;
               size = 25;
               encrypted = "";
               break;
            case 24:
               arrays[size] = string;
               pos = 25;
               size = 26;
               encrypted = "";
               break;
            case 25:
               arrays[size] = string;
               pos = 26;
               size = 27;
               encrypted = "";
               break;
            case 26:
               arrays[size] = string;
               pos = 27;
               size = 28;
               encrypted = "";
               break;
            case 27:
               arrays[size] = string;
               pos = 28;
               size = 29;
               encrypted = "";
               break;
            case 28:
               arrays[size] = string;
               pos = 29;
               size = 30;
               encrypted = "";
               break;
            case 29:
               arrays[size] = string;
               pos = 30;
               size = 31;
               encrypted = "";
               break;
            case 30:
               arrays[size] = string;
               pos = 31;
               size = 32;
               encrypted = "";
               break;
            case 31:
               arrays[size] = string;
               pos = 32;
               size = 33;
               encrypted = "";
               break;
            case 32:
               arrays[size] = string;
               pos = 33;
               size = 34;
               encrypted = "";
               break;
            case 33:
               arrays[size] = string;
               pos = 34;
               size = 35;
               encrypted = "";
               break;
            case 34:
               arrays[size] = string;
               pos = 35;
               size = 36;
               encrypted = "";
               break;
            case 35:
               arrays[size] = string;
               pos = 36;
               size = 37;
               encrypted = "";
               break;
            case 36:
               arrays[size] = string;
               pos = 37;
               size = 38;
               encrypted = "";
               break;
            case 37:
               arrays[size] = string;
               pos = 38;
               size = 39;
               encrypted = "";
               break;
            case 38:
               arrays[size] = string;
               pos = 39;
               size = 40;
               encrypted = "";
               break;
            case 39:
               arrays[size] = string;
               pos = 40;
               size = 41;
               encrypted = "";
               break;
            case 40:
               arrays[size] = string;
               pos = 41;
               size = 42;
               encrypted = "";
               break;
            case 41:
               arrays[size] = string;
               pos = 42;
               size = 43;
               encrypted = "";
               break;
            case 42:
               arrays[size] = string;
               pos = 43;
               size = 44;
               encrypted = "";
               break;
            case 43:
               arrays[size] = string;
               pos = 44;
               size = 45;
               encrypted = "";
               break;
            case 44:
               arrays[size] = string;
               pos = 45;
               size = 46;
               encrypted = "";
               break;
            case 45:
               arrays[size] = string;
               pos = 46;
               size = 47;
               encrypted = "";
               break;
            case 46:
               arrays[size] = string;
               pos = 47;
               size = 48;
               encrypted = "";
               break;
            case 47:
               arrays[size] = string;
               pos = 48;
               size = 49;
               encrypted = "";
               break;
            case 48:
               arrays[size] = string;
               pos = 49;
               size = 50;
               encrypted = "";
               break;
            case 49:
               arrays[size] = string;
               pos = 50;
               size = 51;
               encrypted = "";
               break;
            case 50:
               arrays[size] = string;
               pos = 51;
               size = 52;
               encrypted = "";
               break;
            case 51:
               arrays[size] = string;
               pos = 52;
               size = 53;
               encrypted = "";
               break;
            case 52:
               // After slot 53 the table is published to z, e starts false and the lock for a() is
               // created before the loop exits.
               arrays[size] = string;
               z = arrays;
               e = false;
               k = new Object();
               break label;
            default:
               // Only the first pass reaches this case, because pos starts at -1.
               arrays[size] = string;
               pos = 0;
               size = 1;
               encrypted = "";
         }
      }

   }
}
