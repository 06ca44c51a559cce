/*
 * Stand-in for libpjsua-wrap.so, the app's native SIP / media stack (PJSIP with its JNI glue),
 * which can't be had here. It carries no SIP and no media: it keeps the calls' state (ids 0 and
 * 1, as PJSUA's MAX_CALLS), hold, mute, DTMF digits, transfers and merges, and calls PJSUA's
 * callbacks (on_call_state, on_media_state, on_incoming_call, on_registration_state,
 * on_trans_connected, on_call_transfer_status) from its own thread, as the real stack does.
 * Outgoing calls are answered by the far end after a short ring.
 *
 * Each call's state changes and its end are reported to the server stand-in (UDP, that port + 1: "CALL ...",
 * "ENDED ...", see report_state and report_end).
 * Control: UDP on 127.0.0.1, port $PJSUA_STANDIN_PORT (default 15060), one text command per
 * datagram, answered with one line:
 *   INCOMING <uri> [sip-call-id] [diversion=<latest uri>[,<first uri>]]
 *                                  a call comes in (one diversion URI is latest and first)  -> "OK <call id>" or "ERR ..."
 *   HANGUP <id|sip-call-id>        the far end hangs up   -> "OK <id>"
 *   STATE <id>                     -> "id=<id> state=<n> status=<last SIP status> hold=<0|1> mute=<0|1> dtmf=<digits>
 *                                      refer=<transfer target> loc=<civic address sent> uri=<uri>"
 *                                  (of the call last in that slot)
 *   FAR_HOLD <id> <1|0>            the far end holds the call or takes it back (a media change)  -> "OK <id>"
 *   NO_AUDIO <id>                  the far end's audio stops (no more RTP packets received)  -> "OK <id>"
 *   REFUSE_LOCATION <code>         the far end refuses calls that carry a civic address with that SIP
 *                                  status (0: takes them again)  -> "OK <code>"
 * Call states are PJSIP's: 0 NULL, 1 CALLING, 2 INCOMING, 3 EARLY, 4 CONNECTING, 5 CONFIRMED,
 * 6 DISCONNECTED. Media states: 0 NONE, 1 ACTIVE, 2 LOCAL_HOLD, 3 REMOTE_HOLD.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include <poll.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <sys/socket.h>

#define MAX_CALLS 2
#define MAX_EVENTS 64
#define PJ_EINVAL 70004
#define PJ_ETOOMANY 70010
#define PJ_ENOTFOUND 70006
#define PJ_EINVALIDOP 70013

enum { ST_NULL, ST_CALLING, ST_INCOMING, ST_EARLY, ST_CONNECTING, ST_CONFIRMED, ST_DISCONNECTED };
enum { MEDIA_NONE, MEDIA_ACTIVE, MEDIA_LOCAL_HOLD, MEDIA_REMOTE_HOLD };
enum { EV_CALL_STATE, EV_MEDIA_STATE, EV_INCOMING, EV_REG_STATE, EV_TRANS_CONNECTED, EV_TRANSFER_STATUS, EV_HANGUP };

typedef struct {
    int used, ending, state, incoming, hold, mute, video, merged_with, last_status;
    long long connected_at, silent_at;
    char uri[256], sip_call_id[96], dtmf[128], refer[256], loc[160], latest[256], first[256];
} call_t;

typedef struct {
    long long due;
    int type, call_id, a, b, final_status;
    char text[96];
} event_t;

static JavaVM *jvm;
static jobject pjsua;   /* the PJSUA instance that nativeInit was called on */
static jmethodID m_call_state, m_media_state, m_incoming, m_reg_state, m_trans_connected, m_transfer_status;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t wake = PTHREAD_COND_INITIALIZER;
static pthread_t worker;
static int worker_started, control_fd = -1, call_seq;
static int refuse_location;   /* SIP status that a call with a civic address is refused with; 0 takes it */
static int transport_up;   /* the SIP transport connected (once per nativeInit, not per register) */
static call_t calls[MAX_CALLS];
static event_t events[MAX_EVENTS];
static int event_count;

static long long now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000LL + ts.tv_nsec / 1000000;
}

/* Queues a callback delay_ms from now; the caller holds the lock. */
static void post(int delay_ms, int type, int call_id, int a, int b, int final_status, const char *text) {
    if (event_count == MAX_EVENTS) return;
    event_t *e = &events[event_count++];
    e->due = now_ms() + delay_ms;
    e->type = type; e->call_id = call_id; e->a = a; e->b = b; e->final_status = final_status;
    snprintf(e->text, sizeof e->text, "%s", text ? text : "");
    pthread_cond_signal(&wake);
}

/* Queues on_call_state for a state change; the state is the call's when it is delivered. The
 * caller holds the lock. */
static void set_state(int id, int state, int last_status, int delay_ms) {
    /* as PJSIP, the media of an answered call is up before the call is CONFIRMED (SDP answer, then ACK) */
    if (state == ST_CONFIRMED) post(delay_ms, EV_MEDIA_STATE, id, MEDIA_ACTIVE, 3, 0, NULL);
    post(delay_ms, EV_CALL_STATE, id, state, last_status, 0, calls[id].sip_call_id);
}

/* Ends a call: its pending state changes are dropped and DISCONNECTED follows; the slot is free
 * once that has been delivered. The caller holds the lock. */
static void disconnect(int id, int last_status, int delay_ms) {
    call_t *c = &calls[id];
    if (!c->used || c->ending) return;
    c->ending = 1;
    for (int i = 0; i < event_count; )
        if (events[i].call_id == id && (events[i].type == EV_CALL_STATE || events[i].type == EV_MEDIA_STATE || events[i].type == EV_HANGUP))
            memmove(&events[i], &events[i + 1], (--event_count - i) * sizeof(event_t));
        else i++;
    if (c->merged_with >= 0) calls[c->merged_with].merged_with = -1;
    c->merged_with = -1;
    set_state(id, ST_DISCONNECTED, last_status, delay_ms);
}

static int valid(int id) { return id >= 0 && id < MAX_CALLS && calls[id].used && !calls[id].ending; }

/* The slot of the call with this SIP call id, else the slot number given (-1 if not a number). */
static int slot_of(const char *a) {
    for (int i = 0; i < MAX_CALLS; i++) if (calls[i].used && !strcmp(calls[i].sip_call_id, a)) return i;
    char *end;
    long n = strtol(a, &end, 10);
    return *a && !*end ? (int) n : -1;
}

/* A call's details stay readable until its DISCONNECTED callback has returned. */
static int exists(int id) { return id >= 0 && id < MAX_CALLS && calls[id].used; }

static int new_call(const char *uri, const char *sip_call_id, int incoming) {
    for (int i = 0; i < MAX_CALLS; i++) {
        if (calls[i].used) continue;
        call_t *c = &calls[i];
        memset(c, 0, sizeof *c);
        c->used = 1; c->incoming = incoming; c->merged_with = -1;
        snprintf(c->uri, sizeof c->uri, "%s", uri ? uri : "");
        if (sip_call_id && *sip_call_id) snprintf(c->sip_call_id, sizeof c->sip_call_id, "%s", sip_call_id);
        else snprintf(c->sip_call_id, sizeof c->sip_call_id, "standin-%d-%d@127.0.0.1", (int) getpid(), ++call_seq);
        return i;
    }
    return -1;
}

/* One line to the switch's side (the server stand-in, UDP on the control port + 1), which sees every call of the line. */
static void to_switch(const char *msg) {
    const char *port = getenv("PJSUA_STANDIN_PORT");
    struct sockaddr_in to = { 0 };
    int fd = socket(AF_INET, SOCK_DGRAM, 0);
    if (fd < 0) return;
    to.sin_family = AF_INET;
    to.sin_port = htons((port ? atoi(port) : 15060) + 1);
    to.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
    sendto(fd, msg, strlen(msg), 0, (struct sockaddr *) &to, sizeof to);
    close(fd);
}

/* A call ended: "ENDED <incoming 0|1> <seconds connected, -1 if never> <uri>" (the call lists). */
static void report_end(call_t *c) {
    char msg[320];
    snprintf(msg, sizeof msg, "ENDED %d %d %s", c->incoming, c->connected_at ? (int) ((now_ms() - c->connected_at) / 1000) : -1, c->uri);
    to_switch(msg);
}

/* A call's state, each time it changes: "CALL <state> <sip call id> <uri>", followed by " <latest> <first>" when the
 * call came in with a diversion (the line's current calls). */
static void report_state(call_t *c) {
    char msg[900];
    int n = snprintf(msg, sizeof msg, "CALL %d %s %s", c->state, c->sip_call_id, c->uri);
    if (c->latest[0]) snprintf(msg + n, sizeof msg - n, " %s %s", c->latest, c->first);
    to_switch(msg);
}

static void check(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionDescribe(env); (*env)->ExceptionClear(env); }
}

static void deliver(JNIEnv *env, event_t *e) {
    /* a local reference, so that nativeDestroy can drop the global one meanwhile */
    pthread_mutex_lock(&lock);
    jobject target = pjsua ? (*env)->NewLocalRef(env, pjsua) : NULL;
    pthread_mutex_unlock(&lock);
    if (!target) return;
    jstring text = e->text[0] ? (*env)->NewStringUTF(env, e->text) : NULL;
    switch (e->type) {
    case EV_CALL_STATE: {
        call_t *c = &calls[e->call_id];
        pthread_mutex_lock(&lock);
        int live = c->used && c->state != ST_DISCONNECTED && (!c->ending || e->a == ST_DISCONNECTED);
        if (live) {
            c->state = e->a;
            c->last_status = e->b;
            if (e->a == ST_CONFIRMED) c->connected_at = now_ms();
        }
        int duration = c->connected_at ? (int) ((now_ms() - c->connected_at) / 1000) : 0, video = c->video;
        if (live) report_state(c);
        if (live && e->a == ST_DISCONNECTED) report_end(c);
        pthread_mutex_unlock(&lock);
        if (!live) break;
        (*env)->CallVoidMethod(env, target, m_call_state, e->call_id, text, e->a, e->b, video, duration, JNI_FALSE);
        if (e->a == ST_DISCONNECTED) {
            pthread_mutex_lock(&lock);
            c->used = 0;
            pthread_mutex_unlock(&lock);
        }
        break;
    }
    case EV_MEDIA_STATE:
        if (valid(e->call_id)) (*env)->CallVoidMethod(env, target, m_media_state, e->call_id, e->a, e->b);
        break;
    case EV_HANGUP:
        pthread_mutex_lock(&lock);
        disconnect(e->call_id, e->a, 0);
        pthread_mutex_unlock(&lock);
        break;
    case EV_INCOMING: {
        call_t *c = &calls[e->call_id];
        pthread_mutex_lock(&lock);
        if (valid(e->call_id)) report_state(c);
        jstring latest = c->latest[0] ? (*env)->NewStringUTF(env, c->latest) : NULL;
        jstring first = c->first[0] ? (*env)->NewStringUTF(env, c->first) : NULL;
        pthread_mutex_unlock(&lock);
        (*env)->CallVoidMethod(env, target, m_incoming, e->call_id, text, NULL, latest, first);
        if (latest) (*env)->DeleteLocalRef(env, latest);
        if (first) (*env)->DeleteLocalRef(env, first);
        break;
    }
    case EV_REG_STATE:
        (*env)->CallVoidMethod(env, target, m_reg_state, e->a, e->final_status ? JNI_TRUE : JNI_FALSE, 0, e->b);
        break;
    case EV_TRANS_CONNECTED:
        (*env)->CallVoidMethod(env, target, m_trans_connected, text);
        break;
    case EV_TRANSFER_STATUS:
        (*env)->CallVoidMethod(env, target, m_transfer_status, e->call_id, e->a, text,
                               e->final_status ? JNI_TRUE : JNI_FALSE, e->final_status ? JNI_FALSE : JNI_TRUE);
        break;
    }
    check(env);
    if (text) (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, target);
}

static void control(char *cmd, struct sockaddr_in *from, socklen_t fromlen) {
    char reply[512], a[256] = "", b[400] = "", d[400] = "", verb[16] = "";
    int id;
    sscanf(cmd, "%15s %255s %399s %399s", verb, a, b, d);
    pthread_mutex_lock(&lock);
    if (!strcmp(verb, "INCOMING")) {
        /* the diversion token, either after the uri or after the sip call id */
        char *div = !strncmp(b, "diversion=", 10) ? b : !strncmp(d, "diversion=", 10) ? d : NULL;
        id = new_call(a, div == b ? d : b, 1);
        if (id < 0) {
            snprintf(reply, sizeof reply, "ERR busy");
        } else {
            calls[id].state = ST_INCOMING;
            if (div && sscanf(div + 10, "%255[^,],%255s", calls[id].latest, calls[id].first) == 1)
                snprintf(calls[id].first, sizeof calls[id].first, "%s", calls[id].latest);
            post(0, EV_INCOMING, id, 0, 0, 0, calls[id].sip_call_id);
            snprintf(reply, sizeof reply, "OK %d", id);
        }
    } else if (!strcmp(verb, "HANGUP") && valid(id = slot_of(a))) {
        /* a caller who gives up before the answer cancels (487 Request Terminated) */
        disconnect(id, calls[id].state == ST_CONFIRMED ? 200 : 487, 0);
        snprintf(reply, sizeof reply, "OK %d", id);
    } else if (!strcmp(verb, "FAR_HOLD") && valid(id = atoi(a)) && calls[id].state == ST_CONFIRMED) {
        /* the far end holds (1) or takes back (0) the call: a re-INVITE, which PJSIP reports as a media change */
        post(0, EV_MEDIA_STATE, id, atoi(b) ? MEDIA_REMOTE_HOLD : MEDIA_ACTIVE, atoi(b) ? 2 : 3, 0, NULL);
        snprintf(reply, sizeof reply, "OK %d", id);
    } else if (!strcmp(verb, "NO_AUDIO") && valid(id = atoi(a)) && calls[id].state == ST_CONFIRMED) {
        calls[id].silent_at = now_ms();
        snprintf(reply, sizeof reply, "OK %d", id);
    } else if (!strcmp(verb, "REFUSE_LOCATION")) {
        refuse_location = atoi(a);
        snprintf(reply, sizeof reply, "OK %d", refuse_location);
    } else if (!strcmp(verb, "STATE") && (id = atoi(a)) >= 0 && id < MAX_CALLS) {
        call_t *c = &calls[id];
        snprintf(reply, sizeof reply, "id=%d state=%d status=%d hold=%d mute=%d dtmf=%s refer=%s loc=%s uri=%s", id,
                 c->state, c->last_status, c->hold, c->mute, c->dtmf, c->refer, c->loc, c->uri);
    } else {
        snprintf(reply, sizeof reply, "ERR %s", cmd);
    }
    pthread_mutex_unlock(&lock);
    sendto(control_fd, reply, strlen(reply), 0, (struct sockaddr *) from, fromlen);
}

static void *run(void *arg) {
    JNIEnv *env;
    (*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &env, NULL);
    for (;;) {
        pthread_mutex_lock(&lock);
        long long now = now_ms(), next = now + 200;
        int due = -1;
        for (int i = 0; i < event_count; i++) {
            if (events[i].due <= now && (due < 0 || events[i].due < events[due].due)) due = i;
            if (events[i].due < next) next = events[i].due;
        }
        if (due >= 0) {
            /* events keep their order: remove by shifting */
            event_t e = events[due];
            memmove(&events[due], &events[due + 1], (event_count - due - 1) * sizeof(event_t));
            event_count--;
            pthread_mutex_unlock(&lock);
            deliver(env, &e);
            continue;
        }
        pthread_mutex_unlock(&lock);
        int wait = (int) (next - now);
        if (wait > 50) wait = 50;
        if (control_fd >= 0) {
            struct pollfd p = { control_fd, POLLIN, 0 };
            if (poll(&p, 1, wait) > 0) {
                char buf[400];
                struct sockaddr_in from;
                socklen_t fromlen = sizeof from;
                ssize_t n = recvfrom(control_fd, buf, sizeof buf - 1, 0, (struct sockaddr *) &from, &fromlen);
                if (n > 0) { buf[n] = 0; control(buf, &from, fromlen); }
            }
        } else {
            usleep(wait * 1000);
        }
    }
    return NULL;
}

static void open_control(void) {
    const char *port = getenv("PJSUA_STANDIN_PORT");
    struct sockaddr_in addr = { 0 };
    addr.sin_family = AF_INET;
    addr.sin_port = htons(port ? atoi(port) : 15060);
    addr.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
    control_fd = socket(AF_INET, SOCK_DGRAM, 0);
    if (control_fd >= 0 && bind(control_fd, (struct sockaddr *) &addr, sizeof addr) != 0) {
        fprintf(stderr, "pjsua stand-in: control port %d in use; incoming calls disabled\n", ntohs(addr.sin_port));
        close(control_fd);
        control_fd = -1;
    }
}

#define PJ(name) Java_com_cysadex_pjsip_PJSUA_##name

JNIEXPORT jint JNICALL PJ(nativeInit)(JNIEnv *env, jobject thiz, jstring userAgent, jstring libPath, jboolean multiParty,
        jboolean useSles, jint outputFrames, jint sampleRate, jint jbInit, jint jbMinPre, jint jbMaxPre, jint jbMax) {
    (*env)->GetJavaVM(env, &jvm);
    jclass cls = (*env)->GetObjectClass(env, thiz);
    m_call_state = (*env)->GetMethodID(env, cls, "on_call_state", "(ILjava/lang/String;IIIIZ)V");
    m_media_state = (*env)->GetMethodID(env, cls, "on_media_state", "(III)V");
    m_incoming = (*env)->GetMethodID(env, cls, "on_incoming_call",
            "(ILjava/lang/String;[Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    m_reg_state = (*env)->GetMethodID(env, cls, "on_registration_state", "(IZII)V");
    m_trans_connected = (*env)->GetMethodID(env, cls, "on_trans_connected", "(Ljava/lang/String;)V");
    m_transfer_status = (*env)->GetMethodID(env, cls, "on_call_transfer_status", "(IILjava/lang/String;ZZ)V");
    if ((*env)->ExceptionCheck(env)) return -1;
    pthread_mutex_lock(&lock);
    if (pjsua) (*env)->DeleteGlobalRef(env, pjsua);
    pjsua = (*env)->NewGlobalRef(env, thiz);
    memset(calls, 0, sizeof calls);
    event_count = 0;
    transport_up = 0;
    if (!worker_started) {
        open_control();
        worker_started = pthread_create(&worker, NULL, run, NULL) == 0;
    }
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jint JNICALL PJ(nativeConfigure)(JNIEnv *env, jobject thiz, jstring caFile, jstring deviceId) { return 0; }

JNIEXPORT jint JNICALL PJ(nativeDestroy)(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    memset(calls, 0, sizeof calls);
    event_count = 0;
    if (pjsua) { (*env)->DeleteGlobalRef(env, pjsua); pjsua = NULL; }
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jint JNICALL PJ(nativeRegister)(JNIEnv *env, jobject thiz, jboolean reset) {
    pthread_mutex_lock(&lock);
    if (!transport_up) {
        transport_up = 1;
        post(20, EV_TRANS_CONNECTED, 0, 0, 0, 0, "127.0.0.1");
    }
    post(50, EV_REG_STATE, 0, 200, 3600, 1, NULL);
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jint JNICALL PJ(nativeUnregister)(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&lock);
    post(20, EV_REG_STATE, 0, 200, 0, 0, NULL);
    pthread_mutex_unlock(&lock);
    return 0;
}

JNIEXPORT jint JNICALL PJ(nativeStopRegistering)(JNIEnv *env, jobject thiz) { return 0; }

JNIEXPORT void JNICALL PJ(nativeSetVideoAllowed)(JNIEnv *env, jobject thiz, jint id, jboolean allowed) {
    pthread_mutex_lock(&lock);
    if (valid(id) && !allowed) calls[id].video = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL PJ(nativeSetCallVideoEnabled)(JNIEnv *env, jobject thiz, jint id, jboolean enabled) {
    pthread_mutex_lock(&lock);
    if (valid(id)) calls[id].video = enabled ? 1 : 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL PJ(nativeGetCallState)(JNIEnv *env, jobject thiz, jint id) {
    pthread_mutex_lock(&lock);
    int state = id >= 0 && id < MAX_CALLS && calls[id].used ? calls[id].state : ST_NULL;
    pthread_mutex_unlock(&lock);
    return state;
}

JNIEXPORT void JNICALL PJ(nativeSetHold)(JNIEnv *env, jobject thiz, jint id, jboolean hold) {
    pthread_mutex_lock(&lock);
    if (valid(id) && calls[id].state == ST_CONFIRMED && calls[id].hold != hold) {
        calls[id].hold = hold;
        post(10, EV_MEDIA_STATE, id, hold ? MEDIA_LOCAL_HOLD : MEDIA_ACTIVE, hold ? 1 : 3, 0, NULL);
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL PJ(nativeActiveCallCount)(JNIEnv *env, jobject thiz) {
    int n = 0;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_CALLS; i++) n += valid(i);
    pthread_mutex_unlock(&lock);
    return n;
}

JNIEXPORT jboolean JNICALL PJ(nativeIsMute)(JNIEnv *env, jobject thiz, jint id) {
    return valid(id) && calls[id].mute;
}

JNIEXPORT jint JNICALL PJ(nativeSetMute)(JNIEnv *env, jobject thiz, jint id, jboolean mute) {
    pthread_mutex_lock(&lock);
    int ok = valid(id);
    if (ok) calls[id].mute = mute;
    pthread_mutex_unlock(&lock);
    return ok ? 0 : PJ_EINVAL;
}

JNIEXPORT jboolean JNICALL PJ(nativeIsHeld)(JNIEnv *env, jobject thiz, jint id) { return valid(id) && calls[id].hold; }

JNIEXPORT jboolean JNICALL PJ(nativeIsUserHeld)(JNIEnv *env, jobject thiz, jint id) { return valid(id) && calls[id].hold; }

static void set_field(JNIEnv *env, jobject obj, const char *setter, const char *sig, ...) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, obj), setter, sig);
    if (!m) { check(env); return; }
    va_list args;
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, obj, m, args);
    va_end(args);
    check(env);
}

/* Sets the packet count of the stats' RTCP counters for one direction (getRx, getTx). */
static void set_pkt(JNIEnv *env, jobject stats, const char *getter, int pkt) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, stats), getter, "()Lcom/cysadex/pjsip/CallMediaStats$RTCP;");
    jobject rtcp = m ? (*env)->CallObjectMethod(env, stats, m) : NULL;
    check(env);
    if (rtcp) set_field(env, rtcp, "setPkt", "(I)V", pkt);
}

JNIEXPORT jint JNICALL PJ(nativeGetCallStats)(JNIEnv *env, jobject thiz, jint id, jobject stats) {
    if (!exists(id)) return PJ_EINVALIDOP;
    if (stats) {
        set_field(env, stats, "setCodecName", "(Ljava/lang/String;)V", (*env)->NewStringUTF(env, "PCMU"));
        set_field(env, stats, "setClockRate", "(I)V", 8000);
        set_field(env, stats, "setCallId", "(Ljava/lang/String;)V", (*env)->NewStringUTF(env, calls[id].sip_call_id));
        /* RTP both ways from the answer on, 50 packets a second (PCMU, 20 ms); received ones stop at NO_AUDIO */
        pthread_mutex_lock(&lock);
        call_t *c = &calls[id];
        long long up = c->connected_at ? now_ms() - c->connected_at : 0;
        long long heard = c->silent_at ? c->silent_at - c->connected_at : up;
        pthread_mutex_unlock(&lock);
        set_pkt(env, stats, "getTx", (int) (up / 20));
        set_pkt(env, stats, "getRx", (int) (heard / 20));
    }
    return 0;
}

JNIEXPORT void JNICALL PJ(nativeDoAudioProcessing)(JNIEnv *env, jobject thiz, jboolean doit) {}

/* The far end accepts the REFER to target (202), reports the new leg's progress (100, then 200),
 * and hangs up the transferred call. */
static jint transfer(int id, const char *target) {
    pthread_mutex_lock(&lock);
    int ok = valid(id);
    if (ok) {
        snprintf(calls[id].refer, sizeof calls[id].refer, "%s", target);
        post(20, EV_TRANSFER_STATUS, id, 100, 0, 0, "Trying");
        post(60, EV_TRANSFER_STATUS, id, 200, 0, 1, "OK");
        post(80, EV_HANGUP, id, 200, 0, 0, NULL);
    }
    pthread_mutex_unlock(&lock);
    return ok ? 0 : PJ_EINVAL;
}

JNIEXPORT jint JNICALL PJ(nativeTransferCall)(JNIEnv *env, jobject thiz, jint id, jstring uri, jobjectArray files) {
    if (!uri) return PJ_EINVAL;
    const char *u = (*env)->GetStringUTFChars(env, uri, NULL);
    jint result = transfer(id, u);
    (*env)->ReleaseStringUTFChars(env, uri, u);
    return result;
}

JNIEXPORT jint JNICALL PJ(nativeAttendedCallTransfer)(JNIEnv *env, jobject thiz, jint id, jint destId) {
    if (!valid(destId)) return PJ_EINVAL;
    /* the REFER replaces the destination call: its far end is the target */
    jint result = transfer(id, calls[destId].uri);
    if (result == 0) {
        pthread_mutex_lock(&lock);
        post(90, EV_HANGUP, destId, 200, 0, 0, NULL);
        pthread_mutex_unlock(&lock);
    }
    return result;
}

JNIEXPORT jint JNICALL PJ(nativeHangupCall)(JNIEnv *env, jobject thiz, jint id) {
    pthread_mutex_lock(&lock);
    int ok = valid(id);
    /* an unanswered incoming call is declined, an unanswered outgoing one cancelled */
    if (ok) disconnect(id, calls[id].state == ST_CONFIRMED ? 200 : calls[id].incoming ? 603 : 487, 10);
    pthread_mutex_unlock(&lock);
    return ok ? 0 : PJ_EINVAL;
}

JNIEXPORT jint JNICALL PJ(nativeAnswerCall)(JNIEnv *env, jobject thiz, jint id, jint code, jobject correlator) {
    pthread_mutex_lock(&lock);
    int ok = valid(id) && calls[id].incoming && calls[id].state < ST_CONNECTING;
    if (ok && code < 200) {
        set_state(id, ST_EARLY, code, 10);
    } else if (ok && code < 300) {
        set_state(id, ST_CONNECTING, code, 10);
        set_state(id, ST_CONFIRMED, code, 40);
    } else if (ok) {
        disconnect(id, code, 10);
    }
    pthread_mutex_unlock(&lock);
    return ok ? 0 : PJ_EINVALIDOP;
}

JNIEXPORT jint JNICALL PJ(nativeRejectCall)(JNIEnv *env, jobject thiz, jint id, jint code) {
    pthread_mutex_lock(&lock);
    int ok = valid(id) && calls[id].incoming && calls[id].state < ST_CONNECTING;
    if (ok) disconnect(id, code, 10);
    pthread_mutex_unlock(&lock);
    return ok ? 0 : PJ_EINVALIDOP;
}

JNIEXPORT jint JNICALL PJ(nativeSendDtmfRfc2833)(JNIEnv *env, jobject thiz, jint id, jstring digits) {
    if (!digits) return PJ_EINVAL;
    const char *d = (*env)->GetStringUTFChars(env, digits, NULL);
    int ok = strspn(d, "0123456789*#ABCDabcd") == strlen(d);
    pthread_mutex_lock(&lock);
    ok = ok && valid(id) && calls[id].state == ST_CONFIRMED;
    if (ok) strncat(calls[id].dtmf, d, sizeof calls[id].dtmf - strlen(calls[id].dtmf) - 1);
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, digits, d);
    return ok ? 0 : PJ_EINVAL;
}

JNIEXPORT jint JNICALL PJ(nativeUnmergeCall)(JNIEnv *env, jobject thiz, jint id) {
    pthread_mutex_lock(&lock);
    int ok = valid(id) && calls[id].merged_with >= 0;
    if (ok) { calls[calls[id].merged_with].merged_with = -1; calls[id].merged_with = -1; }
    pthread_mutex_unlock(&lock);
    return ok ? 0 : PJ_EINVALIDOP;
}

/* A three-way call: both calls come off hold and share the conference bridge. */
JNIEXPORT jint JNICALL PJ(nativeMergeCalls)(JNIEnv *env, jobject thiz, jint id, jint destId) {
    pthread_mutex_lock(&lock);
    int ok = id != destId && valid(id) && valid(destId);
    if (ok) {
        int pair[2] = { id, destId };
        for (int i = 0; i < 2; i++) {
            call_t *c = &calls[pair[i]];
            c->merged_with = pair[1 - i];
            if (c->hold) { c->hold = 0; post(10, EV_MEDIA_STATE, pair[i], MEDIA_ACTIVE, 3, 0, NULL); }
        }
    }
    pthread_mutex_unlock(&lock);
    return ok ? 0 : PJ_EINVAL;
}

JNIEXPORT void JNICALL PJ(nativePatchCall)(JNIEnv *env, jobject thiz, jint id) {}

JNIEXPORT jstring JNICALL PJ(nativeGetRemoteUri)(JNIEnv *env, jobject thiz, jint id) {
    return exists(id) ? (*env)->NewStringUTF(env, calls[id].uri) : NULL;
}

/* Places a call: CALLING at once, ringing (180), then the far end answers. */
static jint make_call(JNIEnv *env, jstring uri, jobjectArray sipCallId, jintArray callId) {
    if (!uri) return PJ_EINVAL;
    const char *u = (*env)->GetStringUTFChars(env, uri, NULL);
    pthread_mutex_lock(&lock);
    int id = strncmp(u, "sip:", 4) && strncmp(u, "sips:", 5) && strncmp(u, "tel:", 4) ? -2 : new_call(u, NULL, 0);
    if (id >= 0) {
        calls[id].state = ST_CALLING;
        set_state(id, ST_CALLING, 0, 0);
        set_state(id, ST_EARLY, 180, 100);
        set_state(id, ST_CONNECTING, 200, 300);
        set_state(id, ST_CONFIRMED, 200, 310);
    }
    char sip[96];
    if (id >= 0) snprintf(sip, sizeof sip, "%s", calls[id].sip_call_id);
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, uri, u);
    if (id < 0) return id == -2 ? PJ_EINVAL : PJ_ETOOMANY;
    if (callId && (*env)->GetArrayLength(env, callId) > 0) (*env)->SetIntArrayRegion(env, callId, 0, 1, &id);
    if (sipCallId && (*env)->GetArrayLength(env, sipCallId) > 0)
        (*env)->SetObjectArrayElement(env, sipCallId, 0, (*env)->NewStringUTF(env, sip));
    return 0;
}

JNIEXPORT jint JNICALL PJ(nativeMakeCall)(JNIEnv *env, jobject thiz, jstring uri, jobjectArray sipCallId, jintArray callId) {
    return make_call(env, uri, sipCallId, callId);
}

/* The location travels in the INVITE's PIDF-LO body, which the stand-in doesn't build; it keeps
 * the civic address's country, house number, road, city and postal code (LocationAddress's
 * getters), comma-separated, for STATE. */
JNIEXPORT jint JNICALL PJ(nativeMakeCivicAddressCall)(JNIEnv *env, jobject thiz, jstring uri, jobjectArray sipCallId,
        jintArray callId, jobject location) {
    jint result = make_call(env, uri, sipCallId, callId);
    if (result != 0 || !location || !callId) return result;
    static const char *getters[] = { "getCountry", "getHno", "getRd", "getA3", "getPc" };
    char loc[160] = "";
    for (int i = 0; i < 5; i++) {
        jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, location), getters[i], "()Ljava/lang/String;");
        jstring v = m ? (jstring) (*env)->CallObjectMethod(env, location, m) : NULL;
        check(env);
        const char *text = v ? (*env)->GetStringUTFChars(env, v, NULL) : "";
        snprintf(loc + strlen(loc), sizeof loc - strlen(loc), "%s%s", i ? "," : "", text);
        if (v) (*env)->ReleaseStringUTFChars(env, v, text);
    }
    jint id;
    (*env)->GetIntArrayRegion(env, callId, 0, 1, &id);
    pthread_mutex_lock(&lock);
    if (id >= 0 && id < MAX_CALLS) snprintf(calls[id].loc, sizeof calls[id].loc, "%s", loc);
    /* the far end's refusal comes in place of its answer */
    if (id >= 0 && id < MAX_CALLS && refuse_location) disconnect(id, refuse_location, 100);
    pthread_mutex_unlock(&lock);
    return result;
}

JNIEXPORT jint JNICALL PJ(nativeEnableMidcallKeepAlive)(JNIEnv *env, jobject thiz, jboolean enable) { return 0; }

JNIEXPORT jboolean JNICALL PJ(nativeIsIdInfoWithheld)(JNIEnv *env, jobject thiz, jint id) { return JNI_FALSE; }

JNIEXPORT jstring JNICALL PJ(nativeGetExtraIdInfo)(JNIEnv *env, jobject thiz, jint id) { return NULL; }

/* Video and tones: no media here, so these keep nothing. */
JNIEXPORT void JNICALL Java_com_cysadex_pjsip_CameraPreview_setVideoTXEnabled(JNIEnv *env, jobject thiz, jint id, jboolean on) {}
JNIEXPORT void JNICALL Java_com_cysadex_pjsip_CameraPreview_setVideoTXEncodedSize(JNIEnv *env, jobject thiz, jint id, jint w, jint h) {}
JNIEXPORT void JNICALL Java_com_cysadex_pjsip_VideoSurface_nativeReportConfiguration(JNIEnv *env, jobject thiz, jobject view,
        jobject surface, jint w, jint h) {}
JNIEXPORT void JNICALL Java_com_cysadex_pjsip_VideoSurface_nativeSetRotation(JNIEnv *env, jobject thiz, jint rotation) {}
/* -1: no video has been received */
JNIEXPORT jint JNICALL Java_com_cysadex_pjsip_VideoSurface_timeSinceRX(JNIEnv *env, jclass cls, jint dpy) { return -1; }
JNIEXPORT void JNICALL Java_com_cysadex_pjsip_NativePreviewCallback_nativePreviewFrame(JNIEnv *env, jobject thiz, jbyteArray data) {}
JNIEXPORT void JNICALL Java_com_cysadex_pjsip_NativePreviewCallback_nativeSetFrameInfo(JNIEnv *env, jobject thiz, jint format,
        jint w, jint h, jint rotation) {}

static long long tonegens;

JNIEXPORT jboolean JNICALL Java_com_cysadex_pjsip_PjsTonegen_nativePjsTonegenCreate(JNIEnv *env, jclass cls, jlongArray obj,
        jlongArray config) {
    if (!obj || (*env)->GetArrayLength(env, obj) < 1) return JNI_FALSE;
    jlong handle = __atomic_add_fetch(&tonegens, 1, __ATOMIC_SEQ_CST);
    (*env)->SetLongArrayRegion(env, obj, 0, 1, &handle);
    return JNI_TRUE;
}
JNIEXPORT void JNICALL Java_com_cysadex_pjsip_PjsTonegen_nativePjsTonegenStartTone(JNIEnv *env, jclass cls, jint slot, jlong session,
        jlong tonegen, jint n) {}
JNIEXPORT void JNICALL Java_com_cysadex_pjsip_PjsTonegen_nativePjsTonegenStopTone(JNIEnv *env, jclass cls, jlong session, jlong tonegen) {}
JNIEXPORT void JNICALL Java_com_cysadex_pjsip_PjsTonegen_nativePjsTonegenDealloc(JNIEnv *env, jclass cls, jlong tonegen) {}
