/*
 * native-lib: the content server's addresses. BASE_URL is the build's content.base.url setting
 * (pom.xml); every other answer is a path on it, or a whole URL on it where the caller uses the
 * answer alone.
 */
#include <jni.h>

#ifndef BASE_URL
#define BASE_URL "http://127.0.0.1:8765/"
#endif

#define APP(name) Java_com_obrarex_webseries_freemovie_##name
#define URL_METHOD(name, value) \
    JNIEXPORT jstring JNICALL APP(name)(JNIEnv *env, jobject self) { \
        return (*env)->NewStringUTF(env, value); \
    }

URL_METHOD(activity_ActivityHome_MainUrlMovieShow, BASE_URL)
URL_METHOD(activity_ActivityHome_GetSetting, "api/settings")
URL_METHOD(activity_ActivityCat_MainUrlMovieShow, BASE_URL)
URL_METHOD(activity_ActivityCat_GetWebSeriseCat, "api/webseries")
URL_METHOD(activity_ActivityWebSerise_MainUrlMovieShow, BASE_URL)
URL_METHOD(activity_ActivityWebSerise_GetWebSeriseData, "api/episodes")
URL_METHOD(activity_ActivityMovieShow_MainUrlMovieShow, BASE_URL)
URL_METHOD(activity_ActivityMovieShow_GetMovieData, "api/playlist")
URL_METHOD(frgment_FrgPopular_TiktokPopular, BASE_URL "api/funny/popular")
URL_METHOD(frgment_FrgPopular_TiktokPopularParam, "api/funny/popular")
URL_METHOD(frgment_FrgRecent_TiktokRecent, BASE_URL "api/funny/recent")
