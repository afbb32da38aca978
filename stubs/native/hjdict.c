/*
 * Stands in for the dictionary library hjdict (com.brisaria.dictionary.JNI). The dictionary is
 * the three files MyApplication copies from the assets into one folder, in their plainest
 * working form: CEN.HEAD ("HJDICT 1" and the number of entries), DICT.CMP (one entry a line,
 * "word<TAB>definition", the definition starting with its part of speech such as "n.") and
 * HY.ROM ("word<TAB>phonetic"), all UTF-8. A search answers "word\nphonetic definition", as the
 * viewer's translate popup reads it, or "no-0" when the word is not there.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

static char *dict_text;   /* DICT.CMP */
static char *phon_text;   /* HY.ROM */

static char *read_file(const char *dir, const char *name)
{
    char path[1024];
    FILE *f;
    long n;
    char *buf;
    snprintf(path, sizeof path, "%s/%s", dir, name);
    f = fopen(path, "rb");
    if (f == NULL)
        return NULL;
    fseek(f, 0, SEEK_END);
    n = ftell(f);
    fseek(f, 0, SEEK_SET);
    buf = malloc(n + 1);
    if (buf != NULL) {
        if (fread(buf, 1, n, f) != (size_t) n) {
            free(buf);
            buf = NULL;
        } else {
            buf[n] = 0;
        }
    }
    fclose(f);
    return buf;
}

/* The text after "word<TAB>" on the line whose first field is word (any case), up to the end of
 * the line, copied into out; 0 when there is no such line. */
static int lookup(const char *text, const char *word, char *out, size_t size)
{
    size_t len = strlen(word);
    const char *line = text;
    while (line != NULL && *line) {
        const char *end = strchr(line, '\n');
        const char *tab = memchr(line, '\t', end ? (size_t) (end - line) : strlen(line));
        if (tab != NULL && (size_t) (tab - line) == len && strncasecmp(line, word, len) == 0) {
            size_t n = end ? (size_t) (end - tab - 1) : strlen(tab + 1);
            if (n >= size)
                n = size - 1;
            memcpy(out, tab + 1, n);
            out[n] = 0;
            if (n > 0 && out[n - 1] == '\r')
                out[n - 1] = 0;
            return 1;
        }
        line = end ? end + 1 : NULL;
    }
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_brisaria_dictionary_JNI_SetDicFilePathGBAndInit(JNIEnv *env, jobject self,
        jbyteArray path)
{
    char dir[1024];
    char *head;
    jsize n = (*env)->GetArrayLength(env, path);
    if (n >= (jsize) sizeof dir)
        n = sizeof dir - 1;
    (*env)->GetByteArrayRegion(env, path, 0, n, (jbyte *) dir);
    dir[n] = 0;
    head = read_file(dir, "CEN.HEAD");
    free(dict_text);
    free(phon_text);
    dict_text = read_file(dir, "DICT.CMP");
    phon_text = read_file(dir, "HY.ROM");
    if (head == NULL || strncmp(head, "HJDICT", 6) != 0 || dict_text == NULL) {
        free(head);
        return (*env)->NewStringUTF(env, "");
    }
    free(head);
    return (*env)->NewStringUTF(env, "ok");
}

JNIEXPORT jstring JNICALL Java_com_brisaria_dictionary_JNI_DictionarySearchGB(JNIEnv *env, jobject self,
        jbyteArray word)
{
    char w[256], def[2048], phon[256], out[2600];
    jsize n = (*env)->GetArrayLength(env, word);
    if (dict_text == NULL)
        return (*env)->NewStringUTF(env, "");
    if (n >= (jsize) sizeof w)
        n = sizeof w - 1;
    (*env)->GetByteArrayRegion(env, word, 0, n, (jbyte *) w);
    w[n] = 0;
    if (!lookup(dict_text, w, def, sizeof def))
        return (*env)->NewStringUTF(env, "no-0");
    if (phon_text == NULL || !lookup(phon_text, w, phon, sizeof phon))
        phon[0] = 0;
    snprintf(out, sizeof out, "%s\n%s %s", w, phon, def);
    return (*env)->NewStringUTF(env, out);
}
