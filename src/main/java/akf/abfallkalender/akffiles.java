package akf.abfallkalender;

import adr.stringfunctions.stringfunctions;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * Static code module. Every method takes the caller's BA, which is used for message boxes and for
 * recording LastException.
 */
public class akffiles {
	private static akffiles mostCurrent = new akffiles();
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public liste _liste = null;
	public suche _suche = null;
	public custlist _custlist = null;
	public informationen _informationen = null;
	public akfstrings _akfstrings = null;
	public subs _subs = null;
	public akfsoftware _akfsoftware = null;
	public akftables _akftables = null;
	public httputils2service _httputils2service = null;
	/**
	 * A code module has no instance, so asking for one always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}



/**
 * dir must be one of the codes "DDE", "DRE" or "DI". Any other code returns at once and creates
 * nothing. The result is always "", so callers cannot tell whether the directory exists
 * afterwards.
 */
public static String  _createifnotexist(anywheresoftware.b4a.BA ba,String _dir,String _name) throws Exception{
String _verzeichnis = "";
 //BA.debugLineNum = 14;BA.debugLine="Sub CreateIfNotExist(dir As String,name As String";
 //BA.debugLineNum = 15;BA.debugLine="If dir.Equals(\"DDE\") Then 'Default External";
if ((_dir.equals("DDE"))) { 
 //BA.debugLineNum = 16;BA.debugLine="verzeichnis = File.DirDefaultExternal";
_verzeichnis = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 }else if((_dir.equals("DRE"))) { 
 //BA.debugLineNum = 18;BA.debugLine="verzeichnis = File.DirRootExternal";
_verzeichnis = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
 }else if((_dir.equals("DI"))) { 
 //BA.debugLineNum = 20;BA.debugLine="verzeichnis = File.DirInternal";
_verzeichnis = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 }else {
 //BA.debugLineNum = 22;BA.debugLine="Return \"\"";
if (true) return "";
 };
 //BA.debugLineNum = 24;BA.debugLine="If File.IsDirectory(verzeichnis,name)=False Then";
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_verzeichnis,_name)==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 25;BA.debugLine="Try";
try { //BA.debugLineNum = 26;BA.debugLine="File.MakeDir(verzeichnis,name)";
// Runs only when no directory of that name exists yet, so calling this again is harmless. A
// failure is shown in a message box and not rethrown.
anywheresoftware.b4a.keywords.Common.File.MakeDir(_verzeichnis,_name);
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e); //BA.debugLineNum = 28;BA.debugLine="Msgbox(LastException.Message,\"Fehlerhinweis [Cr";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),BA.ObjectToCharSequence("Fehlerhinweis [CreateIfNotExist]"),ba);
 };
 };
 //BA.debugLineNum = 32;BA.debugLine="Return \"\"";
if (true) return "";
 //BA.debugLineNum = 33;BA.debugLine="End Sub";
return "";
}
/**
 * Returns True only when File.Delete throws nothing. On an exception it shows the message and
 * returns False.
 */
public static boolean  _delete_file(anywheresoftware.b4a.BA ba,String _path,String _filename) throws Exception{
 //BA.debugLineNum = 36;BA.debugLine="Sub Delete_File (path As String,filename As String";
 //BA.debugLineNum = 37;BA.debugLine="Try";
try { //BA.debugLineNum = 38;BA.debugLine="File.Delete(path,filename)";
anywheresoftware.b4a.keywords.Common.File.Delete(_path,_filename);
 //BA.debugLineNum = 39;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e); //BA.debugLineNum = 41;BA.debugLine="Msgbox(LastException.Message,\"Fehlerhinweis\")";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),BA.ObjectToCharSequence("Fehlerhinweis"),ba);
 };
 //BA.debugLineNum = 43;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 44;BA.debugLine="End Sub";
return false;
}
/**
 * An unknown dir code returns False, the same result as a directory that does not exist.
 */
public static boolean  _direxist(anywheresoftware.b4a.BA ba,String _dir,String _name) throws Exception{
String _verzeichnis = "";
 //BA.debugLineNum = 47;BA.debugLine="Sub DirExist(dir As String,name As String) As Boole";
 //BA.debugLineNum = 48;BA.debugLine="If dir.Equals(\"DDE\") Then 'Default External";
if ((_dir.equals("DDE"))) { 
 //BA.debugLineNum = 49;BA.debugLine="verzeichnis = File.DirDefaultExternal";
_verzeichnis = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
 }else if((_dir.equals("DRE"))) { 
 //BA.debugLineNum = 51;BA.debugLine="verzeichnis = File.DirRootExternal";
_verzeichnis = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
 }else if((_dir.equals("DI"))) { 
 //BA.debugLineNum = 53;BA.debugLine="verzeichnis = File.DirInternal";
_verzeichnis = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
 }else {
 //BA.debugLineNum = 55;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLineNum = 57;BA.debugLine="Return File.IsDirectory(verzeichnis,name)";
if (true) return anywheresoftware.b4a.keywords.Common.File.IsDirectory(_verzeichnis,_name);
 //BA.debugLineNum = 58;BA.debugLine="End Sub";
return false;
}
/**
 * Deletes every file whose name starts with the prefix and whose year from the name is at or below
 * the reference year, then returns how many such files remain. Files without the prefix are
 * neither deleted nor counted. If the reference year is N, a matching file with year N is deleted
 * and one with year N+1 is counted.
 */
public static int  _filescount(anywheresoftware.b4a.BA ba,String _verzeichnis,String _prefix) throws Exception{
stringfunctions _stringtools = null;
anywheresoftware.b4a.objects.collections.List _dateienliste = null;
anywheresoftware.b4a.objects.collections.List _liste = null;
String _datei = "";
int _bezugsjahr = 0;
int _dateijahr = 0;
 //BA.debugLineNum = 61;BA.debugLine="Sub FilesCount(verzeichnis As String, prefix As Str";
 //BA.debugLineNum = 62;BA.debugLine="Dim stringtools As stringfunctions";
_stringtools = new stringfunctions();
 //BA.debugLineNum = 63;BA.debugLine="Dim Dateienliste As List";
_dateienliste = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 64;BA.debugLine="Dim Liste As List";
_liste = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 65;BA.debugLine="Dim Datei As String";
_datei = "";
 //BA.debugLineNum = 66;BA.debugLine="Dim Bezugsjahr,Dateijahr As Int";
_bezugsjahr = 0;
_dateijahr = 0;
 //BA.debugLineNum = 69;BA.debugLine="Dateienliste = File.ListFiles(verzeichnis)";
_dateienliste = anywheresoftware.b4a.keywords.Common.File.ListFiles(_verzeichnis);
 //BA.debugLineNum = 70;BA.debugLine="Liste.Initialize";
_liste.Initialize();
 //BA.debugLineNum = 71;BA.debugLine="prefix=prefix.ToLowerCase";
_prefix = _prefix.toLowerCase();
 // year taken from today's date, minus one
_bezugsjahr = (int) (Double.parseDouble(_stringtools._vvvv5(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (7),(int) (4)))-1);
 //BA.debugLineNum = 78;BA.debugLine="For Each Datei As String In Dateienliste";
{
// The directory listing is read once before the loop. Deleting files inside the loop does not
// change the list being walked.
final anywheresoftware.b4a.BA.IterableList group6 = _dateienliste;
final int groupLen6 = group6.getSize()
;int index6 = 0;
;
for (; index6 < groupLen6;index6++){
// Every name that passes the prefix test must give a number from vvvv5 with offset 9 and length 4.
// Otherwise parseDouble throws a NumberFormatException, which is not caught here and ends the
// whole method.
_datei = BA.ObjectToString(group6.Get(index6));
 //BA.debugLineNum = 79;BA.debugLine="If Datei.ToLowerCase.StartsWith(prefix) Then";
if (_datei.toLowerCase().startsWith(_prefix)) { 
 // year taken from the file name
_dateijahr = (int) (Double.parseDouble(_stringtools._vvvv5(_datei,(int) (9),(int) (4))));
 //BA.debugLineNum = 81;BA.debugLine="If Dateijahr<=Bezugsjahr Then";
if (_dateijahr<=_bezugsjahr) { 
 //BA.debugLineNum = 83;BA.debugLine="Try";
try { //BA.debugLineNum = 84;BA.debugLine="File.Delete(verzeichnis,Datei)";
// A failed delete only shows a message. The file is then neither deleted nor counted, and the loop
// goes on with the next name.
anywheresoftware.b4a.keywords.Common.File.Delete(_verzeichnis,_datei);
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e); //BA.debugLineNum = 86;BA.debugLine="Msgbox(LastException.Message,\"Fehlerhinweis\")";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),BA.ObjectToCharSequence("Fehlerhinweis"),ba);
 };
 }else {
 //BA.debugLineNum = 88;BA.debugLine="Liste.Add(Datei)";
_liste.Add((Object)(_datei));
 };
 };
 }
};
 //BA.debugLineNum = 92;BA.debugLine="Return Liste.Size";
if (true) return _liste.getSize();
 //BA.debugLineNum = 93;BA.debugLine="End Sub";
return 0;
}
/**
 * Returns the names in path that start with filter, ignoring case on both sides. An empty filter
 * matches every name, because startsWith("") is true. A missing directory shows a message and
 * returns an empty initialized list, never null.
 */
public static anywheresoftware.b4a.objects.collections.List  _getfilelist(anywheresoftware.b4a.BA ba,String _path,String _filter) throws Exception{
anywheresoftware.b4a.objects.collections.List _dateienliste = null;
anywheresoftware.b4a.objects.collections.List _liste = null;
String _datei = "";
 //BA.debugLineNum = 95;BA.debugLine="Sub GetFileList(path As String,filter As String) As";
 //BA.debugLineNum = 97;BA.debugLine="Dim Dateienliste As List";
_dateienliste = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 98;BA.debugLine="Dim Liste As List";
_liste = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 99;BA.debugLine="Dim Datei As String";
_datei = "";
 //BA.debugLineNum = 101;BA.debugLine="If File.Exists(path,\"\")=False Then";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_path,"")==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 102;BA.debugLine="Liste.Initialize";
_liste.Initialize();
 //BA.debugLineNum = 103;BA.debugLine="Msgbox(\"Das Verzeichnis\"&CRLF&CRLF&path&CRLF&CRLF";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Das Verzeichnis"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+_path+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"existiert nicht"),BA.ObjectToCharSequence("Fehlerhinweis"),ba);
 //BA.debugLineNum = 104;BA.debugLine="Return Liste";
if (true) return _liste;
 }else {
 //BA.debugLineNum = 106;BA.debugLine="Dateienliste = File.ListFiles(path)";
_dateienliste = anywheresoftware.b4a.keywords.Common.File.ListFiles(_path);
 //BA.debugLineNum = 107;BA.debugLine="Liste.Initialize";
_liste.Initialize();
 //BA.debugLineNum = 108;BA.debugLine="filter=filter.ToLowerCase";
_filter = _filter.toLowerCase();
 //BA.debugLineNum = 109;BA.debugLine="For Each Datei As String In Dateienliste";
{
final anywheresoftware.b4a.BA.IterableList group9 = _dateienliste;
final int groupLen9 = group9.getSize()
;int index9 = 0;
;
for (; index9 < groupLen9;index9++){
_datei = BA.ObjectToString(group9.Get(index9));
 //BA.debugLineNum = 110;BA.debugLine="If Datei.ToLowerCase.StartsWith(filter) Then";
if (_datei.toLowerCase().startsWith(_filter)) { 
 //BA.debugLineNum = 111;BA.debugLine="Liste.Add(Datei)";
_liste.Add((Object)(_datei));
 };
 }
};
 //BA.debugLineNum = 113;BA.debugLine="Return Liste";
if (true) return _liste;
 };
 //BA.debugLineNum = 115;BA.debugLine="End Sub";
return null;
}
/**
 * Returns the vvvv5 results (offset 9, length 4) of the names starting with "termine_", not the
 * file names themselves. Both sides are lower-cased, so "Termine_" also matches.
 */
public static anywheresoftware.b4a.objects.collections.List  _getterminlist(anywheresoftware.b4a.BA ba,String _path) throws Exception{
stringfunctions _stringtools = null;
anywheresoftware.b4a.objects.collections.List _dateienliste = null;
anywheresoftware.b4a.objects.collections.List _liste = null;
int _i = 0;
 //BA.debugLineNum = 118;BA.debugLine="Sub GetTerminList(path As String) As List";
 //BA.debugLineNum = 119;BA.debugLine="Dim stringtools As stringfunctions";
_stringtools = new stringfunctions();
 //BA.debugLineNum = 120;BA.debugLine="Dim Dateienliste As List";
_dateienliste = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 121;BA.debugLine="Dim Liste As List";
_liste = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 122;BA.debugLine="Dim i As Int";
_i = 0;
 //BA.debugLineNum = 124;BA.debugLine="If File.Exists(path,\"\")=False Then";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_path,"")==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 125;BA.debugLine="Liste.Initialize";
_liste.Initialize();
 //BA.debugLineNum = 126;BA.debugLine="Msgbox(\"Das Verzeichnis\"&CRLF&CRLF&path&CRLF&CRLF";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Das Verzeichnis"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+_path+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"existiert nicht"),BA.ObjectToCharSequence("Fehlerhinweis"),ba);
 //BA.debugLineNum = 127;BA.debugLine="Return Liste";
if (true) return _liste;
 }else {
 //BA.debugLineNum = 129;BA.debugLine="Dateienliste = File.ListFiles(path)";
_dateienliste = anywheresoftware.b4a.keywords.Common.File.ListFiles(_path);
 //BA.debugLineNum = 130;BA.debugLine="Liste.Initialize";
_liste.Initialize();
 //BA.debugLineNum = 134;BA.debugLine="For i = 0 To Dateienliste.Size-1";
{
final int step9 = 1;
final int limit9 = (int) (_dateienliste.getSize()-1);
// For an empty directory the limit is -1, so the loop body never runs and an empty list is
// returned.
for (_i = (int) (0); (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))) {
 //BA.debugLineNum = 135;BA.debugLine="If Dateienliste.Get(i).ToLowerCase.StartsWith(\"t";
if (BA.ObjectToString(_dateienliste.Get(_i)).toLowerCase().startsWith("termine_")) { 
 //BA.debugLineNum = 136;BA.debugLine="Liste.Add(stringtools.vvvv5(Dateienliste.Get(i),9";
_liste.Add((Object)(_stringtools._vvvv5(BA.ObjectToString(_dateienliste.Get(_i)),(int) (9),(int) (4))));
 };
 }
};
 //BA.debugLineNum = 138;BA.debugLine="Return Liste";
if (true) return _liste;
 };
 //BA.debugLineNum = 140;BA.debugLine="End Sub";
return null;
}
/**
 * Declares no process-wide state, so there is nothing to initialize.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 3;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 5;BA.debugLine="End Sub";
return "";
}
/**
 * The myiso flag must match the one used when the file was written, so that non-ASCII text reads
 * back unchanged.
 */
public static anywheresoftware.b4a.objects.collections.List  _read_file(anywheresoftware.b4a.BA ba,String _path,String _name,boolean _myiso) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _myreader = null;
 //BA.debugLineNum = 142;BA.debugLine="Sub Read_File(path As String, name As String, myISO";
 //BA.debugLineNum = 143;BA.debugLine="Dim myreader As TextReader";
_myreader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
 //BA.debugLineNum = 147;BA.debugLine="Try";
try { //BA.debugLineNum = 148;BA.debugLine="If myISO=False Then";
// True selects ISO-8859-1, while False uses the reader's default encoding.
if (_myiso==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 149;BA.debugLine="myreader.Initialize(File.OpenInput(path,name))";
_myreader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_path,_name).getObject()));
 }else {
 //BA.debugLineNum = 153;BA.debugLine="myreader.Initialize2(File.OpenInput(path,name),\"";
_myreader.Initialize2((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_path,_name).getObject()),"ISO-8859-1");
 };
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e); //BA.debugLineNum = 156;BA.debugLine="Msgbox(LastException.Message,\"Fehlerhinweis [Read";
// After this message an empty list is returned, since the reader could not be opened.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),BA.ObjectToCharSequence("Fehlerhinweis [Read_File]"),ba);
anywheresoftware.b4a.objects.collections.List _empty = new anywheresoftware.b4a.objects.collections.List();
_empty.Initialize();
return _empty;
 };
 //BA.debugLineNum = 160;BA.debugLine="Return myreader.ReadList";
if (true) return _myreader.ReadList();
 //BA.debugLineNum = 162;BA.debugLine="End Sub";
return null;
}
/**
 * OpenOutput is called with append False, so an existing file is replaced and not extended. When
 * myiso is True the text is written as ISO-8859-1, otherwise with the writer's default encoding.
 */
public static String  _write_file(anywheresoftware.b4a.BA ba,String _path,String _name,anywheresoftware.b4a.objects.collections.List _liste,boolean _myiso) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _mywriter = null;
 //BA.debugLineNum = 164;BA.debugLine="Sub Write_File(path As String, name As String,liste";
 //BA.debugLineNum = 166;BA.debugLine="Dim mywriter As TextWriter";
_mywriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
 //BA.debugLineNum = 168;BA.debugLine="Try";
try { //BA.debugLineNum = 169;BA.debugLine="If myISO=False Then";
if (_myiso==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 170;BA.debugLine="mywriter.Initialize(File.OpenOutput(path,name,Fa";
_mywriter.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_path,_name,anywheresoftware.b4a.keywords.Common.False).getObject()));
 }else {
 //BA.debugLineNum = 173;BA.debugLine="mywriter.Initialize2(File.OpenOutput(path,name,Fa";
_mywriter.Initialize2((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_path,_name,anywheresoftware.b4a.keywords.Common.False).getObject()),"ISO-8859-1");
 };
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e); //BA.debugLineNum = 176;BA.debugLine="Msgbox(LastException.Message,\"Fehlerhinweis [Writ";
// Opening and writing each have their own try block and message title ([Write_File_1],
// [Write_File_2]), so the message shows which step failed. Nothing is written after a failed open.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),BA.ObjectToCharSequence("Fehlerhinweis [Write_File_1]"),ba);
return "";
 };
 //BA.debugLineNum = 178;BA.debugLine="Try";
try { //BA.debugLineNum = 179;BA.debugLine="mywriter.WriteList(liste)";
_mywriter.WriteList(_liste);
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e); //BA.debugLineNum = 181;BA.debugLine="Msgbox(LastException.Message,\"Fehlerhinweis [Writ";
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage()),BA.ObjectToCharSequence("Fehlerhinweis [Write_File_2]"),ba);
 };
 //BA.debugLineNum = 183;BA.debugLine="mywriter.Close";
_mywriter.Close();
 //BA.debugLineNum = 184;BA.debugLine="Return \"\"";
if (true) return "";
 //BA.debugLineNum = 185;BA.debugLine="End Sub";
return "";
}
}
