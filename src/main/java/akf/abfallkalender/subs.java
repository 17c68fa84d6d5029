/*
 * Static helpers for a calendar app built on the B4A runtime. They cover date arithmetic on
 * dd.MM.yyyy strings using tick values and dateutils, a list of German public holidays derived
 * from a computed Easter Sunday, connectivity checks with dialogs before a download, a licence
 * dialog that must be accepted, and device, account and version queries. Several methods share the
 * global DateTime date format: _feiertage sets it, and _adddaystodate saves and restores it around
 * its own parsing. The static _wifi is created in _process_globals, so that must run before
 * _wificonnected or _canceldownload.
 */
package akf.abfallkalender;

import adr.stringfunctions.stringfunctions;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import b4a.example.dateutils;

import de.joehil.b4a.jhwifi.JHwifi;

public class subs {
	
	/**
	 * Shared WiFi wrapper. It is created once in _process_globals and re-initialised on every
	 * _wificonnected call.
	 */
	public static JHwifi _wifi = null;
	public static boolean _gv_testing = false;
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public liste _liste = null;
	public suche _suche = null;
	public custlist _custlist = null;
	public informationen _informationen = null;
	public akfstrings _akfstrings = null;
	public akffiles _akffiles = null;
	public akfsoftware _akfsoftware = null;
	public akftables _akftables = null;
	public httputils2service _httputils2service = null;

	
	
	/**
	 * Single module instance. The static methods reach the dateutils, main and akfstrings modules
	 * only through its fields.
	 */
	private static subs mostCurrent = new subs();
	/**
	 * The module holds only static code, so asking it for an instance object always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	/**
	 * Adds _days, which may be negative, to a dd.MM.yyyy date and returns the result in the same
	 * layout. For example, the call with -2 in _feiertage turns Easter Sunday into Good Friday.
	 * The date text is parsed to ticks and shifted by a dateutils period, so month and year
	 * boundaries are handled by the library.
	 */
	public static String _adddaystodate(anywheresoftware.b4a.BA _ba,String _dat,int _days) throws Exception{
stringfunctions _sf = new stringfunctions();
dateutils._period _per = new dateutils._period();
String _sformat = "";
long _lngdate = 0L;
String _result = "";
// The caller's global date format is kept here so it can be restored before returning.
_sformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
// The format has to be set before both DateParse and _tickstostring, because both read the global
// format.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yyyy");
_per.Days = _days;
_lngdate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_dat);
_lngdate = mostCurrent._dateutils._addperiod(_ba,_lngdate,_per);
_result = _sf._vvv6(mostCurrent._dateutils._tickstostring(_ba,_lngdate),(long) (10));
// Restoring the saved format keeps this helper from changing how the caller parses or prints
// dates.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_sformat);
if (true) return _result;
return "";
}
/**
 * Asks whether a download should be abandoned. It returns true to cancel and false to go ahead. It
 * loops until WiFi is found, the user accepts mobile data, or the user declines.
 */
public static boolean  _canceldownload(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _phone1 = null;
int _irsp = 0;
boolean _isrun = false;
_phone1 = new anywheresoftware.b4a.phone.Phone();
_irsp = 0;
_isrun = anywheresoftware.b4a.keywords.Common.True;
while (_isrun) {
// With WiFi on, the loop ends and the method falls through to return false without any dialog.
if (_wificonnected(_ba)) { 
_isrun = anywheresoftware.b4a.keywords.Common.False;
 if (true) continue;};
if ((_phone1.GetDataState()).equals("CONNECTED")) { 
// Msgbox2 takes the positive, cancel and negative texts in that order. So "Ja" is POSITIVE and
// means use mobile data, while "Abbrechen" (CANCEL) and "Nein" (NEGATIVE) both return true.
_irsp = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Kein WLAN. Soll die mobile Verbindung genutzt werden ?"),BA.ObjectToCharSequence("Hinweis"),"Ja","Abbrechen","Nein",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_ba);
switch (_irsp) {
case DialogResponse.POSITIVE:
_isrun = anywheresoftware.b4a.keywords.Common.False;
 break;
case DialogResponse.NEGATIVE:
_isrun = anywheresoftware.b4a.keywords.Common.False;
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break;
case DialogResponse.CANCEL:
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break;
}
;
// A response matching no case, such as a dismissed dialog, also comes here, and the connection
// check runs again.
if (true) continue;
 };
// neither WiFi nor mobile data: "Ja" repeats the check
_irsp = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Kein WLAN und auch keine mobile Verbindung. Die Prüfung wiederholen ?"),BA.ObjectToCharSequence("Hinweis"),"Ja","Abbrechen","Nein",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_ba);
// POSITIVE has no case here, so it only re-enters the loop to check the connection again.
switch (_irsp) {
case DialogResponse.NEGATIVE:
_isrun = anywheresoftware.b4a.keywords.Common.False;
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break;
case DialogResponse.CANCEL:
_isrun = anywheresoftware.b4a.keywords.Common.False;
if (true) return anywheresoftware.b4a.keywords.Common.True;
 break;
}
;
 }
;
return false;
}
/**
 * Shows a message box for each connection found, so there can be two when both mobile data and
 * WiFi are on. It returns the combined boolean as text.
 */
public static String  _checkconnection(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _con = false;
anywheresoftware.b4a.phone.Phone _phone1 = null;
_con = anywheresoftware.b4a.keywords.Common.False;
_phone1 = new anywheresoftware.b4a.phone.Phone();
if ((_phone1.GetDataState()).equals("CONNECTED")) { 
_con = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connected"),BA.ObjectToCharSequence("Phone"),_ba);};
// The wifi_on system setting is compared with the text "1", which counts as on.
if ((_phone1.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
_con = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Connected"),BA.ObjectToCharSequence("WiFi"),_ba);};
if (true) return BA.ObjectToString(_con);
return "";
}
/**
 * Shows the licence text until the user accepts, which returns true, or refuses twice, which
 * returns false. _valid records whether the first refusal has already been answered with the
 * warning.
 */
public static boolean  _confirm_agb(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _valid = false;
String _s = "";
String _s2 = "";
int _irsp = 0;
_valid = anywheresoftware.b4a.keywords.Common.False;
_s = "LIZENZVERTRAG\n\n"+"Die Benutzung der Software durch Sie, den Anwender, erfolgt ausschließlich z"+"u den nachfolgenden Bedingungen.\n"+"Wenn Sie die Software installieren, stimmen Sie dadurch diesem Vertrag z"+"u.\n\n"+"1. NUTZUNGSBEDINGUNGEN\n\n"+"1.1 FREEWARE-VERSION\n\n"+"Privatpersonen, gemeinnützige Einrichtungen und Bildungsinstitute haben"+" das Recht, die Freeware-Version der vorliegenden Software kostenlos au"+"f beliebig vielen PCs beliebig lang einzusetzen.\n"+"Die Freeware-Version darf beliebig kopiert und weitergegeben werden, je"+"doch nur vollständig und unentgeltlich.\n"+"Eine Veröffentlichung auf CD-ROMs oder anderen Datenträgern ist ohne di"+"e Zustimmung des Rechteinhabers nicht gestattet.\n"+"Es ist nicht gestattet, die Software in ihrer Funktion oder ihrem Ersch"+"einungsbild zu verändern oder zu übersetzen, zurückzuentwickeln, zu ent"+"kompilieren oder zu deassemblieren.\n"+"Der Autor behält sich das Recht vor, die Software nach eigenem Ermessen"+" zu aktualisieren und neue oder korrigierte Versionen herzustellen.\n\n"+"2. GARANTIE- UND HAFTUNGSAUSSCHLUSS\n\n"+"Die Software wurde vom Autor sorgfältig erstellt und getestet sowie vor"+" der Veröffentlichung auf Viren geprüft und wird Ihnen im reinen Ist-Zu"+"stand zur Verfügung gestellt.\n"+"Es wird darauf hingewiesen, dass es nicht möglich ist, Software-Program"+"me so zu entwickeln, dass sie für alle Anwendungsbedingungen fehlerfrei"+" einsetzbar sind. Der Autor garantiert nicht die Eignung der Software f"+"ür einen bestimmten Anwendungsfall oder eine bestimmte Konfiguration.\n"+"Der Autor übernimmt keinerlei Haftung oder Gewährleistung für Fehler in"+" der Software und Fehler und Schäden, die sich aus der Nutzung oder Unf"+"ähigkeit zur Nutzung der Software ergeben.\n"+"Dies schließt die Unterbrechung der geschäftlichen Abläufe, den Verlust"+" von Daten sowie alle übrigen materiellen und ideellen Verluste und der"+"en Folgeschäden ein und gilt selbst dann, wenn der Autor zuvor ausdrück"+"lich auf die Möglichkeit derartiger Schäden hingewiesen worden ist.\n"+"Sie erklären mit der Nutzung der Software Ihr Einverständnis mit den o"+".g. Nutzungsbedingungen sowie dem Garantie- und Haftungsausschluss. Sol"+"lten einzelne Bestimmungen in diesen Bedingungen nichtig, unwirksam ode"+"r anfechtbar sein oder werden, so wird hiervon die Wirksamkeit aller so"+"nstigen Bestimmungen oder Vereinbarungen nicht berührt. Die gesamte maxi"+"male Haftung ist auf die Registriergebühr beschränkt, sofern Sie eine s"+"olche für die Software bezahlt haben.\n\n"+"3. COPYRIGHT\n\n"+"Die vorliegende Software wurde von Max Mustermann entwickelt. Die"+" Software und die Dokumentation sind urheberrechtlich geschützt.\n";
while (true) {
_s2 = "Abfallkalender ["+_getversionname(_ba)+"]";
// The cancel button text is empty, so only Akzeptieren and Ablehnen are offered. Any response
// other than POSITIVE counts as a refusal.
_irsp = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_s),BA.ObjectToCharSequence(_s2),"Akzeptieren","","Ablehnen",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),_ba);
if (_irsp==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// the second refusal ends the loop
if (_valid) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
// First refusal: the user is warned and the licence is shown again.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Wenn die Vereinbarungen nicht akzeptiert werden kann die Anwendung nicht genutzt werden.\n"),BA.ObjectToCharSequence("Abfallkalender ["+_getversionname(_ba)+"]"),_ba);
_valid = anywheresoftware.b4a.keywords.Common.True;
 };
 }
}
/**
 * Calls java.util.UUID.randomUUID through reflection and removes the hyphens. The standard
 * 36-character text becomes 32 hex characters.
 */
public static String  _createuid(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.RunStaticMethod("java.util.UUID","randomUUID",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
if (true) return BA.ObjectToString(_r.RunMethod("toString")).replace("-","");
return "";
}
/**
 * Both strings are parsed with whatever global date format is active at the time, so the caller
 * must set a matching format first. Unparseable text throws. The result is the Days field of the
 * period from dateutils.
 */
public static int  _daysbetweendates(anywheresoftware.b4a.BA _ba,String _earlier,String _later) throws Exception{
dateutils._period _per = null;
long _l1 = 0L;
long _l2 = 0L;
_per = new dateutils._period();
_l1 = 0L;
_l2 = 0L;
_l1 = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_earlier);
_l2 = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_later);
_per = mostCurrent._dateutils._periodbetweenindays(_ba,_l1,_l2);
if (true) return _per.Days;
return 0;
}
/**
 * Returns current minus future in whole days, rounded so that a daylight-saving switch between the
 * two dates loses no day: 5 March against 1 March gives 4,
 * the reverse gives -4. With _backwards the count moves one step away from zero: 4 becomes 5, -4
 * becomes -5, and 0 becomes 1.
 */
public static int  _daysout(anywheresoftware.b4a.BA _ba,String _currentyr,String _currentmt,String _currentdy,String _futureyr,String _futuremt,int _futuredy,boolean _backwards) throws Exception{
long _current = 0L;
long _future = 0L;
double _difference = 0;
int _result = 0;
// Each part is parsed as a double and truncated, so "3" and "3.0" both give 3. Non-numeric text
// throws NumberFormatException.
_current = mostCurrent._dateutils._setdate(_ba,(int) (Double.parseDouble(_currentyr)),(int) (Double.parseDouble(_currentmt)),(int) (Double.parseDouble(_currentdy)));
_future = mostCurrent._dateutils._setdate(_ba,(int) (Double.parseDouble(_futureyr)),(int) (Double.parseDouble(_futuremt)),_futuredy);
_difference = _current-_future;
_result = (int) (anywheresoftware.b4a.keywords.Common.Round(_difference/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay));
if (_backwards==anywheresoftware.b4a.keywords.Common.True) { 
if (_result<0) { 
_result = (int) (_result-1);}
else {
_result = (int) (_result+1);};
 };
if (true) return _result;
return 0;
}
public static boolean  _deviceistablet(anywheresoftware.b4a.BA _ba) throws Exception{
// Tablet means a diagonal of more than 7 inches, as computed by _getdevicephysicalsize.
if (true) return _getdevicephysicalsize(_ba)>7;
return false;
}
/**
 * Checks an address against one regular expression. The pattern is anchored with ^ and $, so Find
 * succeeds only when the whole string matches.
 */
public static boolean  _emailcorrect(anywheresoftware.b4a.BA _ba,String _email) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("^(?i)[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a"+"-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$",_email);
if (_m.Find()) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;}
else {
if (true) return anywheresoftware.b4a.keywords.Common.False;};
return false;
}
/**
 * Builds the list of public holidays for year _yr. Each entry is a date, or a date plus "|" and a
 * holiday name when _datesonly is false. Entries are sorted by date and converted back to
 * dd.MM.yyyy when _correctname is false.
 */
public static anywheresoftware.b4a.objects.collections.List  _feiertage(anywheresoftware.b4a.BA _ba,String _yr,boolean _correctname,boolean _datesonly) throws Exception{
stringfunctions _sf = new stringfunctions();
anywheresoftware.b4a.objects.collections.List _datelist = null;
int _mo = 0;
int _ostersonntag = 0;
int _a = 0;
int _b = 0;
int _c = 0;
int _d = 0;
int _e = 0;
int _n = 0;
int _m = 0;
int _ii = 0;
String _dat1 = "";
String _dat0 = "";
String _name = "";
_datelist = new anywheresoftware.b4a.objects.collections.List();
_a = 0;
_b = 0;
_c = 0;
_d = 0;
_e = 0;
_m = 0;
_mo = 0;
_ostersonntag = 0;
_n = 0;
_ii = 0;
_dat0 = "";
_dat1 = "";
// Easter Sunday after Gauss; m and n depend on the century
_m = (int) (23);
_n = (int) (3);
_mo = (int) (3);
// The century steps raise n to 4 after 1799, m to 24 and n to 5 after 1899, and n to 6 after 2099.
if ((double)(Double.parseDouble(_yr))>1799) { 
_n = (int) (_n+1);};
if ((double)(Double.parseDouble(_yr))>1899) { 
_m = (int) (_m+1);
_n = (int) (_n+1);};
if ((double)(Double.parseDouble(_yr))>2099) { 
_n = (int) (_n+1);};
// Worked example for 2025: a=11, b=1, c=2, d=(209+24)%30=23, e=(2+8+138+5)%7+23=29. Then 29+22=51
// is past 31, so the date becomes 29-9=20, giving 20 April.
_a = (int) ((double)(Double.parseDouble(_yr))%19);
_b = (int) ((double)(Double.parseDouble(_yr))%4);
_c = (int) ((double)(Double.parseDouble(_yr))%7);
_d = (int) ((_a*19+_m)%30);
_e = (int) ((2*_b+4*_c+6*_d+_n)%7+_d);
_ostersonntag = (int) (_e+22);
// For 2024, e=9 gives 9+22=31, which is not above 31, so Easter stays on 31 March.
if (_ostersonntag>31) { 
_ostersonntag = (int) (_e-9);
// The two exceptions move a computed 26 April, or 25 April when d is 28 and a is above 10, one
// week earlier, since e-16 is (e-9)-7.
if (_ostersonntag==26 || (_ostersonntag==25 && _d==28 && _a>10)) { 
_ostersonntag = (int) (_e-16);};
_mo = (int) (4);
 };
_datelist.Initialize();
// This format is left in place after the method returns, because _adddaystodate restores whatever
// format is current when it is called.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yyyy");
_dat0 = anywheresoftware.b4a.keywords.Common.NumberFormat(_ostersonntag,(int) (2),(int) (0))+"."+anywheresoftware.b4a.keywords.Common.NumberFormat(_mo,(int) (2),(int) (0))+"."+_yr;
// The dd.MM.yyyy text is rearranged from slices taken by _vvvv5 and _vvv6 into the sortable form
// that the later sort relies on.
_dat0 = _sf._vvvv5(_dat0,(int) (7),(int) (4))+_sf._vvvv5(_dat0,(int) (4),(int) (2))+_sf._vvv6(_dat0,(long) (2));
if (_datesonly) { 
_datelist.Add((Object)(_dat0));
 }else {
_datelist.Add((Object)(_dat0+"|Ostersonntag"));
 };
// The movable holidays are offsets from Easter Sunday: -2, +1, +49, +50, +39 and +60 days. Each is
// computed from the dd.MM.yyyy Easter date before being rearranged.
_dat1 = _adddaystodate(_ba,anywheresoftware.b4a.keywords.Common.NumberFormat(_ostersonntag,(int) (2),(int) (0))+"."+anywheresoftware.b4a.keywords.Common.NumberFormat(_mo,(int) (2),(int) (0))+"."+_yr,-2);
_dat1 = _sf._vvvv5(_dat1,(int) (7),(int) (4))+_sf._vvvv5(_dat1,(int) (4),(int) (2))+_sf._vvv6(_dat1,(long) (2));
if (_datesonly) { 
_datelist.Add((Object)(_dat1));
 }else {
_datelist.Add((Object)(_dat1+"|Karfreitag"));
 };
_dat1 = _adddaystodate(_ba,anywheresoftware.b4a.keywords.Common.NumberFormat(_ostersonntag,(int) (2),(int) (0))+"."+anywheresoftware.b4a.keywords.Common.NumberFormat(_mo,(int) (2),(int) (0))+"."+_yr,1);
_dat1 = _sf._vvvv5(_dat1,(int) (7),(int) (4))+_sf._vvvv5(_dat1,(int) (4),(int) (2))+_sf._vvv6(_dat1,(long) (2));
if (_datesonly) { 
_datelist.Add((Object)(_dat1));
 }else {
_datelist.Add((Object)(_dat1+"|Ostermontag"));
 };
_dat1 = _adddaystodate(_ba,anywheresoftware.b4a.keywords.Common.NumberFormat(_ostersonntag,(int) (2),(int) (0))+"."+anywheresoftware.b4a.keywords.Common.NumberFormat(_mo,(int) (2),(int) (0))+"."+_yr,49);
_dat1 = _sf._vvvv5(_dat1,(int) (7),(int) (4))+_sf._vvvv5(_dat1,(int) (4),(int) (2))+_sf._vvv6(_dat1,(long) (2));
if (_datesonly) { 
_datelist.Add((Object)(_dat1));
 }else {
_datelist.Add((Object)(_dat1+"|Pfingstsonntag"));
 };
_dat1 = _adddaystodate(_ba,anywheresoftware.b4a.keywords.Common.NumberFormat(_ostersonntag,(int) (2),(int) (0))+"."+anywheresoftware.b4a.keywords.Common.NumberFormat(_mo,(int) (2),(int) (0))+"."+_yr,50);
_dat1 = _sf._vvvv5(_dat1,(int) (7),(int) (4))+_sf._vvvv5(_dat1,(int) (4),(int) (2))+_sf._vvv6(_dat1,(long) (2));
if (_datesonly) { 
_datelist.Add((Object)(_dat1));
 }else {
_datelist.Add((Object)(_dat1+"|Pfingstmontag"));
 };
_dat1 = _adddaystodate(_ba,anywheresoftware.b4a.keywords.Common.NumberFormat(_ostersonntag,(int) (2),(int) (0))+"."+anywheresoftware.b4a.keywords.Common.NumberFormat(_mo,(int) (2),(int) (0))+"."+_yr,39);
_dat1 = _sf._vvvv5(_dat1,(int) (7),(int) (4))+_sf._vvvv5(_dat1,(int) (4),(int) (2))+_sf._vvv6(_dat1,(long) (2));
if (_datesonly) { 
_datelist.Add((Object)(_dat1));
 }else {
_datelist.Add((Object)(_dat1+"|Chr.Himmelfahrt"));
 };
_dat1 = _adddaystodate(_ba,anywheresoftware.b4a.keywords.Common.NumberFormat(_ostersonntag,(int) (2),(int) (0))+"."+anywheresoftware.b4a.keywords.Common.NumberFormat(_mo,(int) (2),(int) (0))+"."+_yr,60);
_dat1 = _sf._vvvv5(_dat1,(int) (7),(int) (4))+_sf._vvvv5(_dat1,(int) (4),(int) (2))+_sf._vvv6(_dat1,(long) (2));
if (_datesonly) { 
_datelist.Add((Object)(_dat1));
 }else {
_datelist.Add((Object)(_dat1+"|Fronleichnam"));
 };
// The fixed holidays are built directly from day and month, without any date arithmetic.
_dat1 = "01.01."+_yr;
_dat1 = _sf._vvvv5(_dat1,(int) (7),(int) (4))+_sf._vvvv5(_dat1,(int) (4),(int) (2))+_sf._vvv6(_dat1,(long) (2));
if (_datesonly) { 
_datelist.Add((Object)(_dat1));
 }else {
_datelist.Add((Object)(_dat1+"|Neujahr"));
 };
_dat1 = "01.05."+_yr;
_dat1 = _sf._vvvv5(_dat1,(int) (7),(int) (4))+_sf._vvvv5(_dat1,(int) (4),(int) (2))+_sf._vvv6(_dat1,(long) (2));
if (_datesonly) { 
_datelist.Add((Object)(_dat1));
 }else {
_datelist.Add((Object)(_dat1+"|Tag der Arbeit"));
 };
_dat1 = "03.10."+_yr;
_dat1 = _sf._vvvv5(_dat1,(int) (7),(int) (4))+_sf._vvvv5(_dat1,(int) (4),(int) (2))+_sf._vvv6(_dat1,(long) (2));
if (_datesonly) { 
_datelist.Add((Object)(_dat1));
 }else {
_datelist.Add((Object)(_dat1+"|Tag dt.Einheit"));
 };
_dat1 = "01.11."+_yr;
_dat1 = _sf._vvvv5(_dat1,(int) (7),(int) (4))+_sf._vvvv5(_dat1,(int) (4),(int) (2))+_sf._vvv6(_dat1,(long) (2));
if (_datesonly) { 
_datelist.Add((Object)(_dat1));
 }else {
_datelist.Add((Object)(_dat1+"|Allerheiligen"));
 };
_dat1 = "25.12."+_yr;
_dat1 = _sf._vvvv5(_dat1,(int) (7),(int) (4))+_sf._vvvv5(_dat1,(int) (4),(int) (2))+_sf._vvv6(_dat1,(long) (2));
if (_datesonly) { 
_datelist.Add((Object)(_dat1));
 }else {
_datelist.Add((Object)(_dat1+"|1.Weihnachtstag"));
 };
_dat1 = "26.12."+_yr;
_dat1 = _sf._vvvv5(_dat1,(int) (7),(int) (4))+_sf._vvvv5(_dat1,(int) (4),(int) (2))+_sf._vvv6(_dat1,(long) (2));
if (_datesonly) { 
_datelist.Add((Object)(_dat1));
 }else {
_datelist.Add((Object)(_dat1+"|2.Weihnachtstag"));
 };
// entries are yyyyMMdd, so sorting orders them by date
_datelist.Sort(anywheresoftware.b4a.keywords.Common.True);
// This loop converts each sorted key back to dd.MM.yyyy and keeps the name after "|" when there is
// one.
if (_correctname==anywheresoftware.b4a.keywords.Common.False) { 
{
final int step1 = 1;
final int limit1 = (int) (_datelist.getSize()-1);
for (_ii = (int) (0); (step1 > 0 && _ii <= limit1) || (step1 < 0 && _ii >= limit1); _ii = ((int)(0 + _ii + step1))) {
_name = mostCurrent._akfstrings._cutstring(_ba,BA.ObjectToString(_datelist.Get(_ii)),"|",(int) (2));
_dat0 = _sf._vvv6(BA.ObjectToString(_datelist.Get(_ii)),(long) (8));
_dat1 = _sf._vvvv5(_dat0,(int) (7),(int) (2))+"."+_sf._vvvv5(_dat0,(int) (5),(int) (2))+"."+_sf._vvv6(_dat0,(long) (4));
// When _cutstring gives an empty name, as it can for date-only entries, no "|" is appended.
if ((_name).equals("") == false) { 
_dat1 = _dat1+"|"+_name;};
_datelist.Set(_ii,(Object)(_dat1));
 }
};
 };
if (true) return _datelist;
return null;
}
/**
 * Returns the index of the first entry in main._lt_dates whose date, the part before "|", falls on
 * or after _itemdate.
 */
public static int  _get_next_date(anywheresoftware.b4a.BA _ba,String _itemdate) throws Exception{
stringfunctions _sf = new stringfunctions();
int _yr1 = 0;
int _mt1 = 0;
int _dy1 = 0;
int _i = 0;
int _yr0 = 0;
int _mt0 = 0;
int _dy0 = 0;
int _j = 0;
String _s = "";
_yr1 = 0;
_mt1 = 0;
_dy1 = 0;
_i = 0;
_yr0 = 0;
_mt0 = 0;
_dy0 = 0;
_j = 0;
_s = "";
// Year, month and day are read from fixed character positions. _itemdate uses a different layout
// from the list entries, which are read at other offsets below.
_yr1 = (int) (Double.parseDouble(_sf._vvvv5(_itemdate,(int) (7),(int) (4))));
_mt1 = (int) (Double.parseDouble(_sf._vvvv5(_itemdate,(int) (4),(int) (2))));
_dy1 = (int) (Double.parseDouble(_sf._vvvv5(_itemdate,(int) (1),(int) (2))));
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._main._lt_dates.getSize()-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_s = mostCurrent._akfstrings._cutstring(_ba,BA.ObjectToString(mostCurrent._main._lt_dates.Get(_i)),"|",(int) (1));
_yr0 = (int) (Double.parseDouble(_sf._vvvv5(_s,(int) (1),(int) (4))));
_mt0 = (int) (Double.parseDouble(_sf._vvvv5(_s,(int) (5),(int) (2))));
_dy0 = (int) (Double.parseDouble(_sf._vvvv5(_s,(int) (7),(int) (2))));
// _daysout subtracts the item date from the list date, so a value of 0 or more means the list date
// is the same day or later.
if (_daysout(_ba,BA.NumberToString(_yr0),BA.NumberToString(_mt0),BA.NumberToString(_dy0),BA.NumberToString(_yr1),BA.NumberToString(_mt1),_dy1,anywheresoftware.b4a.keywords.Common.False)>=0) { 
_j = _i;
if (true) break;
 };
 }
};
// If the list is empty or no entry qualifies, _j is still 0, the same result as a match at index
// 0.
if (true) return _j;
return 0;
}
/**
 * Returns the screen diagonal in inches.
 */
public static float  _getdevicephysicalsize(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _lv = null;
_lv = new anywheresoftware.b4a.keywords.LayoutValues();
_lv = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(_ba);
if (true) return (float) (anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power((_lv.Height/(double)_lv.Scale)/160,2)+anywheresoftware.b4a.keywords.Common.Power((_lv.Width/(double)_lv.Scale)/160,2)));
return 0f;
}
/**
 * Returns the name of the first account of type "com.google" that has a non-empty name, or "" when
 * there is none.
 */
public static String  _getmailadress(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r1 = null;
Object[] _accounts = null;
String _accountname = "";
Object _account = null;
_r1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_accountname = "";
// The process BA is used when one is present, because AccountManager.get needs an application
// context.
_r1.Target = _r1.RunStaticMethod("android.accounts.AccountManager","get",new Object[]{_r1.GetContext(_ba.processBA != null ? _ba.processBA : _ba)},new String[]{"android.content.Context"});
_accounts = (Object[])(_r1.RunMethod2("getAccountsByType","com.google","java.lang.String"));
{
final Object[] group6 = _accounts;
final int groupLen6 = group6.length
;int index6 = 0;
;
for (; index6 < groupLen6;index6++) {
_account = (Object)(group6[index6]);
_r1.Target = _account;
_accountname = BA.ObjectToString(_r1.GetField("name"));
if ((_accountname).equals("") == false) { 
if (true) return _accountname;};
 }
};
if (true) return _accountname;
return "";
}
/**
 * Maps German weekday names from Montag=1 to Sonntag=7. Any other text, including a different
 * case, returns 0.
 */
public static int  _getnoofweekdayname(anywheresoftware.b4a.BA _ba,String _weekday) throws Exception{
switch (BA.switchObjectToInt(_weekday,"Montag","Dienstag","Mittwoch","Donnerstag","Freitag","Samstag","Sonntag")) {
case 0: {
if (true) return (int) (1);
 break; }
case 1: {
if (true) return (int) (2);
 break; }
case 2: {
if (true) return (int) (3);
 break; }
case 3: {
if (true) return (int) (4);
 break; }
case 4: {
if (true) return (int) (5);
 break; }
case 5: {
if (true) return (int) (6);
 break; }
case 6: {
if (true) return (int) (7);
 break; }
default: {
if (true) return (int) (0);
 break; }
}
;
return 0;
}
public static String  _getversionname(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// The version name is looked up twice: once for the log and once for the return value.
anywheresoftware.b4a.keywords.Common.LogImpl("514614533",_pm.GetVersionName(anywheresoftware.b4a.keywords.Common.Application.getPackageName()),0);
if (true) return _pm.GetVersionName(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
return "";
}
/**
 * Runs once per process. It creates the shared _wifi that _wificonnected uses.
 */
public static String  _process_globals() throws Exception{
_wifi = new de.joehil.b4a.jhwifi.JHwifi();
_gv_testing = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Shows a modal dialog with a title label above an image from the assets, with an Ok button.
 */
public static String  _showakfsoftware(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog _dlg = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_dlg = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomDialog();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_p.Initialize(_ba,"");
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (0));
_p.setBackground(_cd.getObject());
_l.Initialize(_ba,"");
_l.setText(BA.ObjectToCharSequence("Abfallkalender für Herford"));
_l.setBackground(_cd.getObject());
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// This second setGravity replaces the first, so the text is centred both vertically and
// horizontally.
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_iv.Initialize(_ba,"");
_iv.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"AKFsoftware.jpg").getObject()));
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
// The label is 40 dip high at the top. The image starts 40 dip down and is 241 dip high, so
// together they fill the 281 dip panel height set below.
_p.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_p.AddView((android.view.View)(_iv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (290)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (241)));
_dlg.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (281)));
_dlg.Show("Abfallkalender (2015)  - V"+_getversionname(_ba),"Ok","","",_ba,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public static boolean  _wificonnected(anywheresoftware.b4a.BA _ba) throws Exception{
// Re-initialising on every call attaches the shared wrapper to the current process context before
// its enabled flag is read.
_wifi.Initialize(_ba.processBA != null ? _ba.processBA : _ba);
if (true) return _wifi.getEnabled();
return false;
}
}
