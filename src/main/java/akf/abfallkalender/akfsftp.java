/*
 * Wraps an SFTP client so each remote operation (delete, download, upload, rename, make folder,
 * list, existence checks, current path) can be awaited by callers and finishes with a numeric
 * result code or a reply string. Each public wrapper builds a state-machine object, runs it up to
 * its first WaitFor on an SFTP completion event, and returns a ResumableSubWrapper. When the event
 * fires, resume runs again with the event arguments in result and ends with
 * ReturnFromResumableSub. The instance must be initialized first, because that creates the BA
 * context and sets the app folder that Login uses for the known-hosts file. The listing operations
 * fill the shared _cfiles and _cfolder lists, and callers read the names from those fields.
 */
package akf.abfallkalender;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class akfsftp extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table for sub dispatch, loaded once per class on the first initialization and then
     * shared by every instance through the static field.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context once per instance, then runs class_globals on every call. This resets
     * all fields to their defaults, including _cl_app_dir and _isinitialized.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // A second Initialize on the same instance keeps the existing BA and skips straight to
        // resetting the globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "akf.abfallkalender.akfsftp");
            // Only the first instance pays for the reflective method scan; later instances pass
            // the cached table into the BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as an
        // event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", akfsftp.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Single client shared by all operations. It is created in class_globals and configured in
     * Login, so every operation depends on Login having run first.
     */
    public anywheresoftware.b4a.objects.SFtpWrapper _sftp = null;
    public b4a.StringFunctions2.stringfunctions2 _sf = null;
    /**
     * Folder that holds the known-hosts file; Login and _sftp_promptyesno both check for it there.
     */
    public String _cl_app_dir = "";
    /**
     * Set only by _initialize, after class_globals has reset it to false.
     */
    public boolean _isinitialized = false;
    /**
     * Holds the file names from the last ListFiles run. It is re-initialized and cleared at the
     * start of each successful listing, so a new listing replaces the earlier result.
     */
    public anywheresoftware.b4a.objects.collections.List _cfiles = null;
    /**
     * Holds the folder names from the last ListFolder run, with the same replace-on-each-listing
     * behaviour as _cfiles.
     */
    public anywheresoftware.b4a.objects.collections.List _cfolder = null;
    public b4a.example.dateutils _dateutils = null;
    public akf.abfallkalender.main _main = null;
    public akf.abfallkalender.liste _liste = null;
    public akf.abfallkalender.suche _suche = null;
    public akf.abfallkalender.custlist _custlist = null;
    public akf.abfallkalender.informationen _informationen = null;
    public akf.abfallkalender.akfstrings _akfstrings = null;
    public akf.abfallkalender.akffiles _akffiles = null;
    public akf.abfallkalender.subs _subs = null;
    public akf.abfallkalender.akfsoftware _akfsoftware = null;
    public akf.abfallkalender.akftables _akftables = null;
    public akf.abfallkalender.httputils2service _httputils2service = null;
/**
 * Runs from innerInitialize and restores every field to a fresh state. A new client object and
 * empty, uninitialized lists are created each time.
 */
public String  _class_globals() throws Exception{
_sftp = new anywheresoftware.b4a.objects.SFtpWrapper();
_sf = new b4a.StringFunctions2.stringfunctions2();
_cl_app_dir = "";
_isinitialized = false;
_cfiles = new anywheresoftware.b4a.objects.collections.List();
_cfolder = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Starts deleting a remote file. The awaited result is 0 when the command-completed event reports
 * success and 4 otherwise.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _delete(String _piv_serverpathfile) throws Exception{
ResumableSub_Delete rsub = new ResumableSub_Delete(this,_piv_serverpathfile);
// Passing null runs the state machine only up to its WaitFor; the rest continues when the event
// arrives.
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Result codes of the resumable subs: 0 = success, 4 = failure
public static class ResumableSub_Delete extends BA.ResumableSub {
public ResumableSub_Delete(akf.abfallkalender.akfsftp parent,String _piv_serverpathfile) {
this.parent = parent;
this._piv_serverpathfile = _piv_serverpathfile;
}
akf.abfallkalender.akfsftp parent;
String _piv_serverpathfile;
/**
 * The three fields below receive the command-completed event arguments, in order: command, success
 * flag, reply.
 */
String _command = "";
boolean _success = false;
String _reply = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
// The state is set to 1 and then overwritten with 7 before returning, so the resume triggered by
// the event enters case 7.
this.state = 1;
parent._sftp.DeleteFile(_piv_serverpathfile);
anywheresoftware.b4a.keywords.Common.WaitFor("sftp_commandcompleted", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
// The indices follow the parameter order of _sftp_commandcompleted: result[0] is the command,
// result[1] is the success flag, result[2] is the reply.
_command = (String) result[0];
_success = (Boolean) result[1];
_reply = (String) result[2];
if (true) break;

// Chooses the return code. Both branches end the sub with a return, so the flow never moves on
// past this choice.
case 1:
//if
this.state = 6;
if (_success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, 0);
return;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, 4);
return;

case 6:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Downloads a remote file into the given local folder and file name. The awaited result is 0 on a
 * successful download-completed event and 4 otherwise.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _download(String _piv_serverpathfile,String _piv_localfolder,String _piv_localfile) throws Exception{
ResumableSub_Download rsub = new ResumableSub_Download(this,_piv_serverpathfile,_piv_localfolder,_piv_localfile);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Download extends BA.ResumableSub {
public ResumableSub_Download(akf.abfallkalender.akfsftp parent,String _piv_serverpathfile,String _piv_localfolder,String _piv_localfile) {
this.parent = parent;
this._piv_serverpathfile = _piv_serverpathfile;
this._piv_localfolder = _piv_localfolder;
this._piv_localfile = _piv_localfile;
}
akf.abfallkalender.akfsftp parent;
String _piv_serverpathfile;
String _piv_localfolder;
String _piv_localfile;
String _serverpath = "";
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// Unlike the command operations, the transfer takes the BA and completes through
// sftp_downloadcompleted, which supplies only a path and a success flag.
parent._sftp.DownloadFile(ba,_piv_serverpathfile,_piv_localfolder,_piv_localfile);
anywheresoftware.b4a.keywords.Common.WaitFor("sftp_downloadcompleted", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
if (true) break;

case 1:
//if
this.state = 6;
if (_success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, 0);
return;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, 4);
return;

case 6:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Checks a remote path by listing it. The awaited result is 0 when the listing succeeds with at
 * least one file and 4 when it fails or returns no files.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _fileexist(String _piv_serverpathfile) throws Exception{
ResumableSub_FileExist rsub = new ResumableSub_FileExist(this,_piv_serverpathfile);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_FileExist extends BA.ResumableSub {
public ResumableSub_FileExist(akf.abfallkalender.akfsftp parent,String _piv_serverpathfile) {
this.parent = parent;
this._piv_serverpathfile = _piv_serverpathfile;
}
akf.abfallkalender.akfsftp parent;
String _piv_serverpathfile;
int _lv_rcode = 0;
String _serverpath = "";
boolean _success = false;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _folders = null;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _files = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// The result starts at 0, so a successful listing with more than one file also ends as 0, because
// neither branch at case 4 matches.
_lv_rcode = (int) (0);
// The argument is handed to List unchanged. Whether a file path yields that one file depends on
// the client's listing of the path.
parent._sftp.List(ba,_piv_serverpathfile);
anywheresoftware.b4a.keywords.Common.WaitFor("sftp_listcompleted", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_folders = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[2];
_files = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[3];
if (true) break;

case 1:
//if
this.state = 12;
if (_success) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 9;
// For example, 0 files gives 4, 1 file gives 0, and 3 files keeps the initial 0.
if (_files.length==0) { 
this.state = 6;
}else if(_files.length==1) { 
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_lv_rcode = 4;
if (true) break;

case 8:
this.state = 9;
_lv_rcode = 0;
if (true) break;

case 9:
this.state = 12;
if (true) break;

// Reached when the listing itself failed, for example because the path does not exist or the
// session is not connected.
case 11:
this.state = 12;
_lv_rcode = 4;
if (true) break;

case 12:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _lv_rcode);
return;
}
}
}
}
/**
 * Same flow as FileExist but counts the folders array. For example, 0 folders gives 4, and 1 or
 * more folders gives 0.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _folderexist(String _piv_serverpath) throws Exception{
ResumableSub_FolderExist rsub = new ResumableSub_FolderExist(this,_piv_serverpath);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_FolderExist extends BA.ResumableSub {
public ResumableSub_FolderExist(akf.abfallkalender.akfsftp parent,String _piv_serverpath) {
this.parent = parent;
this._piv_serverpath = _piv_serverpath;
}
akf.abfallkalender.akfsftp parent;
String _piv_serverpath;
int _lv_rcode = 0;
String _serverpath = "";
boolean _success = false;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _folders = null;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _files = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_lv_rcode = (int) (0);
parent._sftp.List(ba,_piv_serverpath);
anywheresoftware.b4a.keywords.Common.WaitFor("sftp_listcompleted", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_folders = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[2];
_files = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[3];
if (true) break;

case 1:
//if
this.state = 12;
if (_success) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 9;
// Only the folders array is inspected; any files in the listing do not affect the result.
if (_folders.length==0) { 
this.state = 6;
}else if(_folders.length==1) { 
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_lv_rcode = 4;
if (true) break;

case 8:
this.state = 9;
_lv_rcode = 0;
if (true) break;

case 9:
this.state = 12;
if (true) break;

case 11:
this.state = 12;
_lv_rcode = 4;
if (true) break;

case 12:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _lv_rcode);
return;
}
}
}
}
/**
 * Asks the server for the current remote directory. The awaited result is the reply string from
 * the command-completed event, whatever the success flag says.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getpath() throws Exception{
ResumableSub_GetPath rsub = new ResumableSub_GetPath(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_GetPath extends BA.ResumableSub {
public ResumableSub_GetPath(akf.abfallkalender.akfsftp parent) {
this.parent = parent;
}
akf.abfallkalender.akfsftp parent;
String _command = "";
boolean _success = false;
String _reply = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
// The state is set to -1 and then replaced with 1 before returning, so the event resumes at case
// 1.
this.state = -1;
parent._sftp.GetCurrentPath();
anywheresoftware.b4a.keywords.Common.WaitFor("sftp_commandcompleted", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_command = (String) result[0];
_success = (Boolean) result[1];
_reply = (String) result[2];
// Returns the reply text, not a 0/4 code, so callers must treat the result as a string.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _reply);
return;
}
}
}
}
/**
 * Must be called before any other method. innerInitialize resets the globals first, so the folder
 * and flag are assigned afterwards, or the reset would wipe them.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,String _clappdir) throws Exception{
innerInitialize(ba);
_cl_app_dir = _clappdir;
_isinitialized = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Lists the files of a remote folder into _cfiles, optionally keeping only one extension, and
 * optionally shows a toast when nothing matches. The awaited result is 0 when at least one name
 * was collected and 4 otherwise.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _listfiles(String _piv_serverpath,String _piv_extension,boolean _piv_withmsg) throws Exception{
ResumableSub_ListFiles rsub = new ResumableSub_ListFiles(this,_piv_serverpath,_piv_extension,_piv_withmsg);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ListFiles extends BA.ResumableSub {
public ResumableSub_ListFiles(akf.abfallkalender.akfsftp parent,String _piv_serverpath,String _piv_extension,boolean _piv_withmsg) {
this.parent = parent;
this._piv_serverpath = _piv_serverpath;
this._piv_extension = _piv_extension;
this._piv_withmsg = _piv_withmsg;
}
akf.abfallkalender.akfsftp parent;
String _piv_serverpath;
String _piv_extension;
boolean _piv_withmsg;
/**
 * limit15 and step15 hold the bounds of the loop over _files across the state transitions, because
 * a local variable would not survive between resume calls.
 */
int limit15;
int step15;
int _lv_off = 0;
int _lv_rcode = 0;
String _lv_ext = "";
String _serverpath = "";
boolean _success = false;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _folders = null;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _files = null;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// _lv_off receives the dot position found in the current file name, and _lv_ext receives the text
// after it.
_lv_off = (int) (0);
_lv_rcode = (int) (0);
_lv_ext = "";
parent._sftp.List(ba,_piv_serverpath);
anywheresoftware.b4a.keywords.Common.WaitFor("sftp_listcompleted", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 1;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_folders = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[2];
_files = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[3];
if (true) break;

case 1:
//if
this.state = 45;
if (_success) { 
this.state = 3;
}else {
this.state = 44;
}if (true) break;

case 3:
this.state = 4;
// The shared list is initialized only after a successful listing. On a failed listing, _cfiles
// keeps whatever it held before.
parent._cfiles.Initialize();
 if (true) break;

case 4:
//if
this.state = 42;
// With no files the result is 4 straight away, and the loop and the count check after it are
// skipped.
if (_files.length==0) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
parent._cfiles.Clear();
if (true) break;

case 7:
//if
this.state = 10;
if (_piv_withmsg) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Shown only when the caller passed withmsg true. The text means no files were found.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Keine Dateien gefunden"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 10:
this.state = 42;
_lv_rcode = 4;
if (true) break;

case 12:
this.state = 13;
parent._cfiles.Clear();
if (true) break;

case 13:
//for
this.state = 32;
// The loop runs from index 0 to length-1 in steps of 1. For 3 files, _i takes the values 0, 1 and
// 2.
step15 = 1;
limit15 = (int) (_files.length-1);
_i = (int) (0) ;
this.state = 47;
if (true) break;

case 47:
this.state = 32;
// If the bounds check fails, the state stays at 32 and the loop ends; otherwise the body starts at
// 15.
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 15;
if (true) break;

case 48:
this.state = 47;
// Moves to the next index after each body pass, which ends at state 31 and then 48.
_i = ((int)(0 + _i + step15)) ;
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
//if
this.state = 31;
// An empty extension keeps every file name unfiltered.
if ((_piv_extension).equals("")) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 31;
parent._cfiles.Add((Object)(_files[_i].getName()));
 if (true) break;

case 20:
this.state = 21;
// An offset of -1 means the name contains no dot.
_lv_off = parent._sf._instring(_files[_i].getName(),".");
if (true) break;

case 21:
//if
this.state = 30;
if (_lv_off==-1) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
// names without an extension are always listed
this.state = 30;
parent._cfiles.Add((Object)(_files[_i].getName()));
 if (true) break;

case 25:
this.state = 26;
// The extension is the text _mids returns from the dot offset plus one, and it is compared without
// the dot.
_lv_ext = parent._sf._mids(_files[_i].getName(),(int) (_lv_off+1));
if (true) break;

case 26:
//if
this.state = 29;
// Both sides are lowercased before comparing, so the extension "CSV" matches a file extension
// "csv". Names whose extension differs are skipped without a message.
if (parent._sf._lower(_lv_ext).equals(parent._sf._lower(_piv_extension))) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
parent._cfiles.Add((Object)(_files[_i].getName()));
 if (true) break;

case 29:
this.state = 30;
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 48;
 if (true) break;

case 32:
//if
this.state = 41;
// Reached after the loop. If the filter removed every name, the result is 4 even though the server
// returned files.
if (parent._cfiles.getSize()==0) { 
this.state = 34;
}else {
this.state = 40;
}if (true) break;

case 34:
this.state = 35;
parent._cfiles.Clear();
if (true) break;

case 35:
//if
this.state = 38;
if (_piv_withmsg) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Keine Dateien gefunden"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 38:
this.state = 41;
_lv_rcode = 4;
if (true) break;

case 40:
this.state = 41;
_lv_rcode = 0;
if (true) break;

case 41:
this.state = 42;
 if (true) break;

case 42:
this.state = 45;
 if (true) break;

case 44:
this.state = 45;
_lv_rcode = 4;
if (true) break;

case 45:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _lv_rcode);
return;
}
}
}
}
/**
 * Lists the subfolders of a remote path into _cfolder. The awaited result is 0 when at least one
 * name was collected and 4 on failure or when nothing was collected.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _listfolder(String _piv_serverpath,boolean _withdoublepoint,boolean _piv_withmsg) throws Exception{
ResumableSub_ListFolder rsub = new ResumableSub_ListFolder(this,_piv_serverpath,_withdoublepoint,_piv_withmsg);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ListFolder extends BA.ResumableSub {
public ResumableSub_ListFolder(akf.abfallkalender.akfsftp parent,String _piv_serverpath,boolean _withdoublepoint,boolean _piv_withmsg) {
this.parent = parent;
this._piv_serverpath = _piv_serverpath;
this._withdoublepoint = _withdoublepoint;
this._piv_withmsg = _piv_withmsg;
}
akf.abfallkalender.akfsftp parent;
String _piv_serverpath;
boolean _withdoublepoint;
boolean _piv_withmsg;
int limit15;
int step15;
int _lv_rcode = 0;
String _lv_ext = "";
String _serverpath = "";
boolean _success = false;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _folders = null;
anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _files = null;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_lv_rcode = (int) (0);
_lv_ext = "";
parent._sftp.List(ba,_piv_serverpath);
anywheresoftware.b4a.keywords.Common.WaitFor("sftp_listcompleted", ba, this, null);
this.state = 40;
return;
case 40:
this.state = 1;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_folders = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[2];
_files = (anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[]) result[3];
if (true) break;

case 1:
//if
this.state = 39;
if (_success) { 
this.state = 3;
}else {
this.state = 38;
}if (true) break;

case 3:
this.state = 4;
parent._cfolder.Initialize();
 if (true) break;

case 4:
//if
this.state = 36;
// An empty folders array gives 4 at once, with the optional toast saying that no subfolders were
// found.
if (_folders.length==0) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
parent._cfolder.Clear();
if (true) break;

case 7:
//if
this.state = 10;
if (_piv_withmsg) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Keine Unterordner gefunden"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 10:
this.state = 36;
_lv_rcode = 4;
if (true) break;

case 12:
this.state = 13;
parent._cfolder.Clear();
if (true) break;

case 13:
//for
this.state = 26;
step15 = 1;
limit15 = (int) (_folders.length-1);
_i = (int) (0) ;
this.state = 41;
if (true) break;

case 41:
this.state = 26;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 15;
if (true) break;

case 42:
this.state = 41;
_i = ((int)(0 + _i + step15)) ;
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
//if
this.state = 25;
// When withdoublepoint is true, every entry is copied, including "." and "..".
if (_withdoublepoint) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 25;
parent._cfolder.Add((Object)(_folders[_i].getName()));
 if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
//if
this.state = 24;
// Without doublepoint, the "." and ".." entries are dropped. For example, [".", "..", "data"]
// gives ["data"], while [".", ".."] gives an empty list and the result 4.
if ((_folders[_i].getName()).equals(".") == false && (_folders[_i].getName()).equals("..") == false) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
parent._cfolder.Add((Object)(_folders[_i].getName()));
 if (true) break;

case 24:
this.state = 25;
 if (true) break;

case 25:
this.state = 42;
 if (true) break;

case 26:
//if
this.state = 35;
// Counts what was kept, so a folder containing only "." and ".." is reported as having no
// subfolders.
if (parent._cfolder.getSize()==0) { 
this.state = 28;
}else {
this.state = 34;
}if (true) break;

case 28:
this.state = 29;
parent._cfolder.Clear();
if (true) break;

case 29:
//if
this.state = 32;
if (_piv_withmsg) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Keine Unterordner gefunden"),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 32:
this.state = 35;
_lv_rcode = 4;
if (true) break;

case 34:
this.state = 35;
_lv_rcode = 0;
if (true) break;

case 35:
this.state = 36;
 if (true) break;

case 36:
this.state = 39;
 if (true) break;

case 38:
this.state = 39;
_lv_rcode = 4;
if (true) break;

case 39:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _lv_rcode);
return;
}
}
}
}
/**
 * Configures the client with fixed account and host data and sets up host-key handling. It returns
 * true when none of these calls throw, and false after logging the exception when one does.
 */
public boolean  _login() throws Exception{
try {
// The event prefix "SFTP" routes the client's completion events to the sftp_* subs below, where
// the WaitFor calls pick them up. The port is 22.
_sftp.Initialize(ba,"SFTP","sftpuser.example","YOUR_PASSWORD","ssh.strato.de",(int) (22));
// known host keys are kept in the app folder; the key of the first connection is recorded, a changed key is refused
_sftp.SetKnownHostsStore(_cl_app_dir,"hosts.txt");
// The answer to the host-key prompt is set ahead of time: yes while hosts.txt is absent, no once
// it exists.
_sftp.SetPromptResult(anywheresoftware.b4a.keywords.Common.File.Exists(_cl_app_dir,"hosts.txt") == false);
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
// The failure is only logged; callers learn of it solely through the false return value.
anywheresoftware.b4a.keywords.Common.LogImpl("510878984", BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())), 0);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Closes the client. It returns false and logs the error if Close throws.
 */
public boolean  _logout() throws Exception{
try {
_sftp.Close();
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("510944518", BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(getActivityBA())), 0);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Creates a remote folder. The awaited result is 0 or 4 from the command-completed success flag.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _makedir(String _piv_newpath) throws Exception{
ResumableSub_MakeDir rsub = new ResumableSub_MakeDir(this,_piv_newpath);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_MakeDir extends BA.ResumableSub {
public ResumableSub_MakeDir(akf.abfallkalender.akfsftp parent,String _piv_newpath) {
this.parent = parent;
this._piv_newpath = _piv_newpath;
}
akf.abfallkalender.akfsftp parent;
String _piv_newpath;
String _command = "";
boolean _success = false;
String _reply = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
parent._sftp.Mkdir(_piv_newpath);
anywheresoftware.b4a.keywords.Common.WaitFor("sftp_commandcompleted", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_command = (String) result[0];
_success = (Boolean) result[1];
_reply = (String) result[2];
if (true) break;

case 1:
//if
this.state = 6;
if (_success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, 0);
return;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, 4);
return;

case 6:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Renames or moves a remote path from the old to the new name. The awaited result is 0 or 4 from
 * the command-completed success flag.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _rename(String _piv_oldpath,String _piv_newpath) throws Exception{
ResumableSub_Rename rsub = new ResumableSub_Rename(this,_piv_oldpath,_piv_newpath);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Rename extends BA.ResumableSub {
public ResumableSub_Rename(akf.abfallkalender.akfsftp parent,String _piv_oldpath,String _piv_newpath) {
this.parent = parent;
this._piv_oldpath = _piv_oldpath;
this._piv_newpath = _piv_newpath;
}
akf.abfallkalender.akfsftp parent;
String _piv_oldpath;
String _piv_newpath;
String _command = "";
boolean _success = false;
String _reply = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
parent._sftp.Rename(_piv_oldpath,_piv_newpath);
anywheresoftware.b4a.keywords.Common.WaitFor("sftp_commandcompleted", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_command = (String) result[0];
_success = (Boolean) result[1];
_reply = (String) result[2];
if (true) break;

case 1:
//if
this.state = 6;
if (_success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, 0);
return;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, 4);
return;

case 6:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Left empty; the event arguments reach the waiting resumable sub as its result array. Delete,
 * MakeDir, Rename and GetPath all wait on this one event name.
 */
public void  _sftp_commandcompleted(String _command,boolean _success,String _reply) throws Exception{
}
public void  _sftp_downloadcompleted(String _serverpath,boolean _success) throws Exception{
}
public void  _sftp_listcompleted(String _serverpath,boolean _success,anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _folders,anywheresoftware.b4a.objects.SFtpWrapper.SFTPFileWrapper[] _files) throws Exception{
}
/**
 * Answers a host-key prompt using the same rule as Login, so the decision still holds if the
 * prompt arrives later. The message text is not examined.
 */
public String  _sftp_promptyesno(String _message) throws Exception{
_sftp.SetPromptResult(anywheresoftware.b4a.keywords.Common.File.Exists(_cl_app_dir,"hosts.txt") == false);
return "";
}
public void  _sftp_uploadcompleted(String _serverpath,boolean _success) throws Exception{
}
/**
 * Uploads a local file to the given remote path. The awaited result is 0 on a successful
 * upload-completed event and 4 otherwise.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _upload(String _piv_localfolder,String _piv_localfile,String _piv_serverpathfile) throws Exception{
ResumableSub_Upload rsub = new ResumableSub_Upload(this,_piv_localfolder,_piv_localfile,_piv_serverpathfile);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Upload extends BA.ResumableSub {
public ResumableSub_Upload(akf.abfallkalender.akfsftp parent,String _piv_localfolder,String _piv_localfile,String _piv_serverpathfile) {
this.parent = parent;
this._piv_localfolder = _piv_localfolder;
this._piv_localfile = _piv_localfile;
this._piv_serverpathfile = _piv_serverpathfile;
}
akf.abfallkalender.akfsftp parent;
String _piv_localfolder;
String _piv_localfile;
String _piv_serverpathfile;
String _serverpath = "";
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// Completion arrives through sftp_uploadcompleted with the server path and a success flag; only
// the flag decides the result.
parent._sftp.UploadFile(ba,_piv_localfolder,_piv_localfile,_piv_serverpathfile);
anywheresoftware.b4a.keywords.Common.WaitFor("sftp_uploadcompleted", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 1;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
if (true) break;

case 1:
//if
this.state = 6;
if (_success) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, 0);
return;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, 4);
return;

case 6:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Records the sender and returns SubNotFound, so this delegator handles no sub itself and dispatch
 * goes through the method table.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
