/*
 * Lets the user pick a region and then a city in it, and shows that city's code as text. onCreate
 * builds one pair of local arrays per region, a list of names and a list of codes, then attaches a
 * listener to regionSpinner. Each time a region is chosen, that listener finds the branch whose
 * test matches the label, fills citySpinner with that region's names and installs a new
 * citySpinner listener that reads the code at the chosen position. Each pair is linked only by
 * index: the name at position i is shown with the code at position i of the matching code array.
 * Apart from that, the screen handles the action bar home item, which closes it.
 */
package com.briritec.mobiletrackerlocation;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Screen for looking up a dialling code. regionSpinner picks a region and citySpinner a city in it,
 * and resulttext shows the code for the chosen city. The region labels come from regionSpinner's
 * entries in the layout resources, and each branch below matches against those labels.
 */
public class StdCodeAct extends ActionBarActivity {

	/**
	 * Both are looked up from the layout in onCreate and are null until then. The region listener
	 * and every city listener read these fields rather than local copies, so they must be assigned
	 * before either spinner can report a selection.
	 */
	Spinner regionSpinner,citySpinner;
	/**
	 * Shared output of all city listeners. Each selection overwrites its whole text with one code
	 * string, so it only ever shows the code of the city picked last.
	 */
	TextView resulttext;
	/**
	 * Declares every name and code array as a local, then looks up the three views and attaches
	 * the region listener. The arrays stay reachable after onCreate returns only through the
	 * anonymous listeners that capture them. The view lookups must come after setContentView,
	 * because findViewById searches the layout it inflated.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first; Android throws at runtime if an Activity's onCreate override does not
		// call through to the superclass.
		super.onCreate(savedInstanceState);
		// Inflates the layout that holds textinstd, spinner1 and spinner2. The findViewById calls
		// further down would return null if they ran before this line.
		setContentView(R.layout.activity_std_code);
		
		//Andaman and Nicobar Cities
		final String[] andaman_cities={"Bidhgunj","Campbollbay","Car Nicobar","Chouldari",
				"Diglipur","Ferrangannj","Garcachazma","Guptapara","Havclock","Hutbay","Kadamtala"};
	    // Read by index in the Andaman branch: position p in citySpinner shows andaman_code[p].
	    // Both arrays hold eleven entries, so p runs from 0 to 10. Any name added to
	    // andaman_cities needs a code at the same index here.
	    final	String[] andaman_code={"031928","031926","03193","03192","031927","031928",
	    		"031928","031928","031928","031928","031927"};

	    //Andhra Pradesh Cities with Dist Code
	    
	    final String[] andhra_cities={"Adilabad","Alampur","Alur",
	    		"Amalapuram","Anantapur","Araku","Asifabad","Badvel","Banswada",
	    		"Bhadrachalam","Chirala","Chittoor","Chodavaram","Cuddapah",
	    		"Devarakonda","Dharmavaram","Dichpalli","Gadwal","Guntur",
	    		"Hyderabad","Kadiri","Kakinada","Karimnagar","Khammam",
	    		"Khanapur","Kodangal","Kollapur","Kovvur","Kurnool",
	    		"Mandapeta","Nalgonda","Nagarkurnool","Nizamabad","Rajahmundri",
	    		"Rajampeta","Ramachandrapuram","Siddipet","Srikakulam",
	    		"Srisailam","Suryapet","Tirupathi","Udaygiri","Venkatgiri",
	    		"Vijayawada","Visakhapatna","Warangal"};
	    
	    // Codes are Strings rather than numbers, so the leading zero and the mixed lengths, from
	    // three to five characters in this array, are shown exactly as written. A numeric type
	    // would turn "040" into 40.
	    final String[] andhra_code={"08732","08502","08523","08856","08554","08936","08733","08569",
	    		"08466","08743","08594","08572","08934","08562","08691","08559","08461","08546",
	    		"0863","040","08494","0884","0878","08742","08730","08505","08501","08622","08518",
	    		"08855","08682","08540","08462","0883","08565","08857","08457","08942","08524",
	    		"08684","0877","08620","08625","0866","0891","0870"};
	    
	    //Arunachal Pradesh
	    final	String[] arunachal_cities={"Along","Anini","Bameng","Basar","Changlang","Chowkhem",
	    		"Daporizo","Dirang","Hayuliang","Huri","Jairampur","Kalaktung","Khonsa","Kolaring",
	    		"Mariyang","Mechuka","Miao","Nefra","Pakkekesang","Pangin","Passighat","Roing-i",
	    		"Roing-ii","Roing-iii","Sagalee","Seppa","Tali","Taliha","Tawang","Tezu","Tuting","Yiang-kiag"};
	    // Position 0, Along, shows "03783". Entries such as "Roing-i" and "Roing-ii" are told
	    // apart only by their position, never by their text, so each reads its own code.
	    final String[] arunachal_code={"03783","03801","03785","03795","03808","03806","03792","03780",
	    		"03805","03789","03800","03782","03786","03788","03798",
	    		"03793","03807","03784","03778","03797","0368","03803","03802","03779",
	    		"03809","03787","03790","03791","03794","03804","03799","03777"};
	    
	    //Assam
	    final	String[] assam_cities={"Abhayapuri","Baithalangshu","Barama","Bihupuria","Bijni","Bilasipara",
	    		"Bokajan","Bokakhat","Boko","Dhakuakhana","Dhemaji","Dhubri","Dibrugarh","Digboi","Diphu",
	    		"Goalpara","Gohpur","Golaghat","Guwahati","Hailakandi","Hajo","Halflong","Hojai","Howraghat",
	    		"Jorhat","Karimganj","Kokarajhar","Maibong","Majuli","Mangaldoi","Mariani","Moranhat","Morigaon",
	    		"Nagaon","Nalbari","North Lakhimpur","Rangapara","Sadiya","Sibsagar","Silchar","Tarabarihat"
	    		,"Tezpur","Tinsukia","Udalgiri","Udarbondh"};
	    // Guwahati is at position 18 of assam_cities, so choosing it shows assam_code[18], which
	    // is "0361".
	    final String[] assam_code={"03669","03677","03623","03759","03668","03667","03675","03776","03621",
	    		"03758","03753","03662","0373","03751","03671","03663","03715","03774","0361","03844","03664",
	    		"03673","03674","03676","0376","03843","03661","03670","03775","03713","03771","03754","03678",
	    		"03672","03624","03752","03714","03756","03772","03842","03665","03712","0374","03711","03841"};
	    //Bihar Cities
	    final String bihar_cities[] = {"Adhaura","Akbarnagar","Akhagaon","Akorhigola","Amarpur","Andar","Areraj",
	    		"Arrah","Arraria","Arwal","Asarganj","Asthawan","Athmalgola","Aurai","Aurangabad(br)",
	    		"Ayerkotha","Azamnagar","Bachaha","Bagaha","Bahadurganj","Baijnathpur",
	    		"Bairgaina","Baisi","Baktrarpur","Baluahot","Balwa","Bangawan","Baniapur",
	    		"Banka","Banmankhi","Banmanki","Barachakia","Barahi","Baraipatti","Barauli","Barauni",
	    		"Barganj","Barh","Barhaiya","Barharia","Bariyarpur","Barosi",
	    		"Barsoni","Barun","Baryare","Basantpur","Baunsia","Begusarai",
	    		"Behia","Bela","Benipatti","Benipur",
	    		"Bettiah","Bhabhua","Bhagalpur","Bhagwanpur","Bhapatia","Bhawanipur","Bheldi",
	    		"Bidupur","Biharsharif","Bihat","Bikram","Bikramganj","Bind","Bisfi","Bishanpur",
	    		"Bishunpur","Bitho","Borsoi","Buxar","Chanpatia","Chapra","Colgong"
	    		,"Darbhanga","Daudnagar","Dhaka","Durgawati",
	    		"Forbesganj","Gaya","Ghoghardiha","Ghoshi","Gidhaur","Gopalganj",
	    		"Hajipur","Hazipur","Hilsa","Islampur","Jahanabad","Jainagar","Jamalpur","Jamui","Jhajha",
	    		"Jhanjharpur","Jogbani","Kaimur","Kanti","Kasba","Katihar","Khagaria",
	    		"Khusrupur","Kishanganj","Lakhisarai","Lalganj",
	    		"Makhdumpur","Maner","Manihari","Masaurhi","Mirganj","Motihari","Motipur",
	    		"Munger","Murliganj","Muzaffarpur","Murliganj","Muzaffarpur","Nabinagar",
	    		"Narkatiaganj","Nawada","Nirmali","Patna","Purnia","Rafiganj",
	    		"Raghunathpur","Rajgir","Saharsa","Samastipur","Saran","Sasara",
	    		"Sheikhpura","Sheohar","Sherghati","Silao","Sitamarhi","Siwan","Sonepur","Sugauli",
	    		"Sultanganj","Supaul","Tekari","Thakurganj","Triveniganj","Udakishanganj","Wazirganj"};
	    
	    // Declared without final, unlike most of its neighbours. The Bihar listener still captures
	    // it, so it must not be reassigned anywhere in onCreate. bihar_cities lists "Murliganj"
	    // and "Muzaffarpur" twice; each copy sits at its own position and therefore reads the code
	    // at that position.
	    String[] bihar_code = { "06180","0641","06182","06184","0641","06154","06258","06182","06453","06114","06342",
	    		"06112","06132","0621","06186","06184","06452","0621","06251","06456","06478","06226","06454","06132",
	    		"06478","06456","06478","06152","06424","06467","06457","06257","06543","06156","06156","06279",
	    		"06344","06132","06346","06154","06344","06451","06454","06184","061887",
	    		"06154","06424","06243","06181","0631","06271","06242","06254","06189","0641","0622485","06478",
	    		"06454","06152","06229","06112","061352","06135","06185","06112","06276","06456","06342","0631","06452",
	    		"06183","06254","06152","0612","06272","06328","06250","06187","06455","0631","06273","05461","06345",
	    		"07695","06224","08736","06111","01592","06114","06246","06344","06345","06349","06273","06465","0612","06758",
	    		"06182","06452","06244","0612","06466","06346","05341","0604","06135","06442","0612","0615682",
	    		"06252","06223","06344","06476","0621","06476","0621","06332","06253","06324","02691","0612","06454","03627",
	    		"06724","06119","06478","06274","07321","06184","06341","06222","06326","06112","06226","06154","06224",
	    		"06252","06423","06473","0631","06459","06477","06479","06322"};
	    
	    //Chatishgarg cities
	    
	    final String[] chatis_cities={"Akaltara","Ambikapur","Arang","Baikunthpur","Baloda","Bhatapara","Bhatgaon",
	    		"Bilaspur","Birgaon","Champa","Dantewada","Dhamtari","Dongargaon","Durg","Geedam","Gharghoda",
	    		"Jagdalpur","Janjgir","Jashpurnagar","Kanker","Katghora","Kawardha","Khairagarh","Kharod"
	    		,"Kharsia","kirandul","Kondagaon","Korba","Kurud","Mahasamund","Manendragarh","Mungeli",
	    		"Patan","Pendra","Raigarh","Raipur","Rajnandgaon","Ratanpur","Sakti","Saraipali","Sarangarh",
	    		"Simga","Surajpur","Takhatpur","Takhatpur","Toynar","Udaipur","Uproda","Wadrainagar"};
	    
	    // Position 0, Akaltara, shows "07817". chatis_cities repeats "Takhatpur"; the two entries
	    // are separate positions and each reads its own slot here.
	    final String[] chatis_code={"07817","07774","07720","07836","07727","07726","01264","01628","07423"
	    		,"07817","07856","07722","07745","0788","07856","07767","07782","07817","07763","07868",
	    		"07815","07741","07560","06456","077627","07857","07786","07780","07705","07723","07771",
	    		"07755","02162","07751","07762","0771","07744","07753","07757","07725","07768","077267","07775",
	    		"07755","07761","07852","07833","07810","07772"};
	    
	    //Goa
	    final String[] goa_cities={"Aquem","Canacona","Colvale","Margao","Pale","Panaji","Pernem","Ponda","Queula",
	    		"Saligao","Siolim","Valpoi"};
	    // Panaji is position 5, which shows "0832". Several Goa names share that string, because a
	    // code may appear under any number of names.
	    final String[] goa_code={"0832","08346","0832","08342","0834","0832","0832","08343","0834","0832","0832",
	    		"0834"};
	    
	    //Delhi Gujrath  Haryana  HP  Jammu & Kashmir
	    
	    final String[] delhi_cities={"Delhi"};
	    // Holds one entry to match the single name in delhi_cities. Like bihar_code it is not
	    // final but is captured by a listener, so it must stay unassigned after this line.
	    String[] delhi_code={"011"};
	    //Gujrath
	    final String[] gujarath_cities={"Ahmedabad","Surat","Vadodara","Rajkot","Bhavnagar","Jamnagar","Gandhinagar",
	    		"Nadiad","Surendranagar","Junagadh","Veraval","Bharuch","Anand","Porbandar","Godhra","Navsari","Botad"};
	    
	    // Ahmedabad, position 0, shows "079". The array order must follow gujarath_cities, which
	    // is not alphabetical.
	    final String[] gujarath_code={"079","0261","0265","0281","0278","0288","02712","0268","02752","0285",
	    		"02876","02642","02692","0286","02672","02637","02849"};
	    
	    //Haryana
	    final String[] haryana_cities={"Ambala","Bhiwani","Faridabad","Fatehabad","Gurgaon","Hisar","Jhinger",
	    		"Jind","Kaithal","Karnal","Kurukshetra","Narnaul","Palwal","Panchkula","Panipat","Rewari","Rohtak",
	    		"Sirsa","Sonipat","Yamuna Nagar"};
	   
	    // Ambala at position 0 shows "0171", and Yamuna Nagar, the last of twenty names, shows
	    // "01732".
	    final String[] haryana_code={"0171","01664","0129","01735","01246","01662","01250",
	    		"01681","01746","0184","01744","01282","01275","0172","0180","01274","01262","01666","0130","01732"};
	    
	    //Himachal Pradesh
	    final String[] himachal_cities={"AMB","ARKI","BANJAR","BHARMOUR","BILASPUR","CHAMBA","CHURAH",
	    		"DEHRA GOPIPUR","HAMIRPUR","JOGINDERNAGAR","KALPA","KANGRA","KULLU","LAHUL","MANDI","NAHAN",
	    		"NALAGARH","NIRMAND","NURPUR","PALAMPUR","PANGI","PAONTA","POOH","RAJGARH","RAMPUR BUSHAHAR",
	    		"ROHRU","SHIMLA","SOLAN","SPITI","SUNDERNAGAR","THEOG","UDAIPUR","UNA"};
	    
	    // SHIMLA sits at position 26, so choosing it shows "0177". Names in this list are in
	    // capitals, and citySpinner displays them as written.
	    final String[] himachal_code={"01976","01796","01903","01895","01978","01899","01896","01970","01972",
	    		"01908","01786","01892","01902","01900","01905","01702","01795","01904","01893","01894","01897",
	    		"01704","01785","01799","01782","01781","0177","01792","01906","01907","01783","01909","01975"};
	    
	    //Jammu & Kashmir
	    final String[] jammu_cities={"Akhnoor","Anantnag","Badgam","Bandipur","Baramulla","Basholi","Bedarwah",
	    		"Doda","Gulmarg","Jammu","Kalakot","Kargil","Karnah","Kathua","Kishtwar","Kulgam","Kupwara","Leh"};
	    // Jammu is position 9 of jammu_cities and shows "0191".
	    final String[] jammu_code={"01924","01932","01951","01957","01952","01921","01997","01996","01953","0191",
	    		"01964","01985","01958","01922","01995","01931","01955","01982"};
	    
	    //Jharkhand Karnataka 
	    final String[] jharkhand_cities={"BAGODAR",
	    		"BAHARAGORA",
	    		"BALUMATH",
	    		"BARHI",
	    		"BARKAGAON",
	    		"BARWADIH"
	    		,"BASIA",
	    		"BERMO",
	    		"BHANDARIA",
	    		"BHAWANATHPUR",
	    		"BISHRAMPUR",
	    		"BOKARO",
	    		"BOLWA",
	    		"BUNDU",
	    		"CHAIBASA",
	    		"CHAINPUR",
	    		"CHAINPUR",
	    		"CHAKARDHARPUR",
	    		"CHANDIL",
	    		"CHATRA",
	    		"CHAVPARAN",
	    		"DALTONGANJ",
	    		"DEOGHAR",
	    		"DHANBAD",
	    		"DUMKA",
	    		"DUMRI",
	    		"GARHWA",
	    		"GARU",
	    		"GHAGHRA",
	    		"GHATSILA",
	    		"GIRIDIH",
	    		"GODDA",
	    		"GOMIA",
	    		"GOVINDPUR",
	    		"GUMLA",
	    		"HAZARIBAGH",
	    		"HUNTERGANJ",
	    		"ICHAK",
	    		"ITKI",
	    		"JAGARNATHPUR",
	    		"JAMSHEDPUR",
	    		"JAMTARA",
	    		"JAPLA",
	    		"JHARMUNDI",
	    		"JHINKPANI",
	    		"JHUMARITALAIYA",
	    		"KATHIKUND",
	    		"KHARSAWA",
	    		"KHUNTI",
	    		"KOLEBIRA",
	    		"LATEHAR",
	    		"LOHARDAGA",
	    		"MADHUPUR",
	    		"MAHAGAMA",
	    		"MAHESHPUR RAJ",
	    		"MANDAR",
	    		"MANDU",
	    		"MANOHARPUR",
	    		"MURI",
	    		"NAGARUTATRI",
	    		"NALA",
	    		"NOAMUNDI",
	    		"PAKUR",
	    		"PALKOT",
	    		"PATAN",
	    		"RAJDHANWAR",
	    		"RAJMAHAL",
	    		"RAMGARH",
	    		"RANCHI",
	    		"SAHIBGANJ",
	    		"SARAIKELA",
	    		"SIMARIA",
	    		"SIMDEGA",
	    		"TISRI",
	    		"TORPA"};
	    // The tabs and line breaks between literals do not affect the array. Only the order of the
	    // strings matters: BAGODAR, position 0, shows "06557".
	    final String[] jharkhand_code={"06557",	"06594","06568",	"06543",	"06551",
	    		"06567",	"06533",	"06549",	"06581",	"06563","06584",	"06542",	
	    		"06539",	"06530",	"06582",	"06535",	"06586",
	    		"06587",	"06591"	,"06541",	"06547",	"06562",	"06432",	"0326"	,
	    		"06434",	"06558"	,"06561",	"06569",	"06523","06585",	"06532",	"06422",	
	    		"06544",	"06540",	"06524",	"06546",	"06550",
	    		"06548","06529","06588","0657","06433","06566"	,"06431","06589",	"06534",
	    		"06427","06583",	"06528","06527","06565","06526","06438","06437",	"06423","06531","06545","06593",
	    		"06522",	"06564",	"06428","06596","06435","06536","06560","06554","06426",
	    		"06553","0651","06436",	"06597","06559","06525","06556","06538"};
	    
	    // Shown in citySpinner in this order. Only the order, not the text, links each name to its
	    // code below.
	    final String[] karnataka_cities={"Bagalkot","Bangalore","Bijapur","Bidar","Belgum","Bellary","Chamarajnagar"
	    		,"Chikkamagaluru","Chitradurga","Davanagere","Dharwad","Dakshina Kannada","Gadag","Hassan","Haveri Distric",
	    		"Kodagu","Kolar","Koppal","Mandya","Mysore","Raichur","Shimoga","Tumkur","Udupi","Uttara Kannda",
	    		"Ramanagara","Yadgir"};
	    
	    // Bangalore, at position 1, shows "080". The extra spaces and tabs inside the initializer
	    // do not add elements.
	    final String[] karnataka_code={"08354","080","08352",	"08482",	"0831",		"08392",	"08226"
	    		,	"08262",	"08194",	"08192",	"0836",		"08255",		"08372",	"08172",
	    		"08375","08272","08152","08539","08232","0821","08532","08182","0816","0820","0838","08395","08473"};
	        
	    
	    
	    //KERALA	    MADHYA PRADESH & MAHARSTRA
	    final String[] kerala_cities={"Adimaly","Adoor","Agathy","Alathur","Alleppy","Amini","Androth",
	    		"Attingal","Badagra","Bitra","Calicut","Cannanote",
	    		"Chetlet","Ernakulam","Irinjalakuda","Kadamath","Kalpeni","Kalpetta","Kanhangad",
	    		"Kanjirapally","Karungapally","Kasargode",
	    		"Kavarathy","Kiltan","Koduvayur","Kottayam","Kunnamkulam",
	    		"Mananthodi","Manjeri","Mannarghat","Mavelikkara","Minicoy","Munnar",
	    		"Muattupuzha","Nedumandad","Nedumgandam","Nilambur","Palai","Pallakad/Palghat",
	    		"Pathanamthitta","Payyanur","Peermedu","Perinthalmanna","Punalur",
	    		"Quilon","Ranni","Shertallai","Shoranur","Taliparamba","Tellicherry",
	    		"Thiruvananthapuram","Thodupuzha","Tirur","Tiruvalla","Trichur","Uppala","Vadakkanchery","Vaikom"};
	    
	    // Ernakulam is position 13 in kerala_cities, so choosing it shows kerala_code[13], "0484".
	    final String[] kerala_code={"04864","04734","04894","04922","0477","04891","04893","0470",
	    		"0496","04890","0495","0497","04899","0484","0480","04897","04895","04936","04997",
	    		"04828","0476","04994","04896","04898","04923","0481","04885","04935","0483","04924",
	    		"0479","04892","04865","0485","04728","04868","04931","04822","0491","0468","04985",
	    		"04869","04933","0475","0474","04735","0478","04926","04982","0490","0471","04862",
	    		"0494","0469","0487","04998","04884","04829"};
	    
	    // Grouped by area rather than sorted. The matching code array has to follow this exact
	    // order.
	    final String[] madya_cities={"Bhopal","Raisen","Rajgarh","Sehore","Vidisha","Bhind","Morena",
	    		"Sheopur","Datia","Guna","Gwalior","Shivpuri","Ashok nagar","Barwani","Dhar","Khandwa",
	    		"Indore",	"Jhabua","Khargone","Alirajpur","Balaghat","Chhindwara","Jabalpur",
	    		"Katni","Mandla","Narsinghpur","Seoni","Betul","Harda","Hoshangabad","Rewa","Satna",
	    		"Sidhi","Singrauli","Chhatarpur","Damoh","Panna","Sagar","Tikamgarh"
	    		,"Dindori","Shahdol","Umaria","Anuppur","Dewas","Mandsaur","Neemuch","Ratlam","Shajapur","Ujjain"};
	    
	    // Bhopal at position 0 shows "0755", and Ujjain, the last of 49 names, shows "0734".
	    final String[] madya_code={"0755","07482","07372","07562","07592","07543","07532","07530",
	    		"07522","07542","0751","07492","07543",	"07290",	"07292",	"0733",		"0731",	
	    		"07392",	"07282",	"07394",	"07632",	"07162",	"0761",
	    		"07622",	"07642",	"07792",	"07692",	"07141",	"07577",	"07574",
	    		"07662",	"07672",	"07622",	"07805",	"07682","07812",	"07732",	"07582",
	    		"07683","07644","07652","07653","07659","07272","07422","07423",
	    		"07412","07364","0734"};
	    final String[] maharastra_cities={"Achalpur","Ahmednagar","Ahmedpur","Akkalkot","Alibagh","Amravati",
	    		"Aurangabad","Balapur","Bassein","Bhandara","Chandrapur","Chanwad","Chhikaldara","Chinchwad","Dahanu",
	    		"Deogad","Deoli","Deori","Dhanora","Gangapur","Goregaon","Igatpuri","Jalgaon","Junnar","Kalyan",
	    		"Khadakwasala","Khopoli","Kolhapur","Kopargaon","Koregaon","Latur","Lonavala","Mahabaleswar",
	    		"Malegaon","Malwan","Mumbai","Murud","Nagpur","Nanded","Nandgaon","Nashik city","Navi Mumbai"
	    		,"Osmanabad","Paithan","Pali","Panhala","Patan","Pune","Ramtek","Ratnagiri","Sakarwadi","Sakoli","Sangli",
	    		"Sholapur","Tumsar","Vijapur","Wardha","Yawal","Yeola","Yeotmal"};
	    
	    // Mumbai sits at position 35 of maharastra_cities, so choosing it shows
	    // maharastra_code[35], "022".
	    final String[] maharastra_code={"07223","0241",	"02381","02181","02141","0721","02432","07257",
	    		"0250","07184","07172","02556","07220","0212",	"02528",	"02364",	"07158",	
	    		"07199",	"07138",	"02433",	"07187",	"02553",	"0257",		"02132",	"0251",	
	    		"0230",		"02192",	"0231",	"02423",	"02163",	"02382",	"02114",
	    		"02168",	"02554",	"02365","022",	"02144",	"0712","02462","07221","0253","0215","02472",
	    		"02431","02142","02328",	"02372",	"020",		"07114","02352","02160","07186","0233",
	    		"0217","07183","02436","07152","02585","02559","07232"};
	    
 //Manipur, Mizoram, Norht east, Orissa, Punjab, Rajasthan, Sikkim, Tamilnadu, UP, Uttranchal, West Bengal
	    
	    final String[] manipur_cities={"BISHENUPUR",
	    		"CHAKPIKARONG",
	    		"CHANDEL",
	    		"CHURCHANDPUR",
	    		"IMPHAL",
	    		"JIRIBAM"
	    		,"MAO",
	    		"SADARHILLS",
	    		"TAMENGLONG",
	    		"THINGHAT",
	    		"THOUBAL",
	    		"UKHRUL CENTRAL",
	    		"UKHRUL SOUTH"};
	    
	    // IMPHAL is the fifth name, position 4, and shows "0385".
	    final String[] manipur_code={"03879",
	    		"03878",
	    		"03872",
	    		"03874",
	    		"0385",
	    		"03876",
	    		"03871",
	    		"03880",
	    		"03877",
	    		"03873",
	    		"03848",
	    		"03845",
	    		"03870"};
	    
	    final String[] mizoram_cities={"Aizawl",
	    		"Champhai",
	    		"Kolasib",
	    		"Lawngtlai",
	    		"Lunglei",
	    		"Saiha",
	    		"Serchhip",
	    		"Mamit"};
	    
	    // Aizawl at position 0 and Mamit at position 7 both show "0389", because equal strings may
	    // sit at different positions.
	    final String[] mizoram_code={"0389",
	    		"03831",
	    		"03837",
	    		"03835",
	    		"0372",
	    		"03835",
	    		"03838",
	    		"0389"	};
	    
	    // Some names here also appear in other regions' lists, such as "Changlang" and
	    // "Hayuliang". Each list is read only against its own code array, so whichever region is
	    // selected decides where the code comes from.
	    final String[] northeast_cities={"A Long",
	    		"Aibawk",
	    		"Aizwal",
	    		"Akuluto",
	    		"Alichan",
	    		"Ambassa",
	    		"Amguri",
	    		"Amlarem",
	    		"Ampati",
	    		"Badarpur",
	    		"Bagma",
	    		"Bairabi",
	    		"Bajendoba",
	    		"Baktawang",
	    		"Balat",
	    		"Balijan",
	    		"Bandardewa",
	    		"Barapani",
	    		"Bardumsa",
	    		"Barduria",
	    		"Barengapara",
	    		"Basar",
	    		"Behrabazar",
	    		"Bhalukpong",
	    		"Bhoilymbong",
	    		"Bilkhathir",
	    		"Bishenpur",
	    		"Bolang",
	    		"Bolung",
	    		"Bomdila",
	    		"Bualpui",
	    		"Bualpuing",
	    		"Byrnihat",
	    		"Chailangatia",
	    		"Champai",
	    		"Changki",
	    		"Changlang",
	    		"Changlong",
	    		"Changtongia",
	    		"Chare New Town",
	    		"Cherrapunji",
	    		"Chhiatlang",
	    		"Chhinchhip",
	    		"Chimphu",
	    		"Chipobozu",
	    		"Choukham",
	    		"Chowngte",
	    		"Chozuba",
	    		"Chuchuyimlong",
	    		"Chumukdima",
	    		"Churachandpur",
	    		"Dambuk",
	    		"Daperlzo",
	    		"Daporizo",
	    		"Daring",
	    		"Darlawan",
	    		"Demagiri",
	    		"Deomali",
	    		"Dhansiripar",
	    		"Dharmanagar",
	    		"Dhirang",
	    		"Dimapur",
	    		"Diyun",
	    		"Dodengiri",
	    		"Doimukh",
	    		"Dowki",
	    		"Dumporizo",
	    		"Durtlang",
	    		"Gandachera",
	    		"Garobadha",
	    		"Gensi",
	    		"Ghaspani",
	    		"Halahali",
	    		"Haulawng",
	    		"Hayuliang",
	    		"Hnathial",
	    		"Houz",
	    		"Hunli",
	    		"Hyangtham",
	    		"Imphal",
	    		"Impur",
	    		"Itanagar",
	    		"Jairampur",
	    		"Jaluki",
	    		"Jampui",
	    		"Jatanbari",
	    		"Jenging",
	    		"Joribam",
	    		"Jung"};
	    
	    // A Long at position 0 shows the six-character "037832". Code lengths vary, and resulttext
	    // shows them without padding or trimming.
	    final String[] northeast_code={"037832"		,"0389","0389","0369","0369","03826","03723","03653","03651","03845","03821","03837","03659","03838",
	    		"0364","0360","0360","036473","03806","03786",	"03651","03795","03845","03782","03638",	"03837","038532",	"03797","03803",
	    		"037822",	"03837","03835","03638","03826","03831","0369","03808"	,"037864"	,"0369"	,"0369"	,"03637",	"03838",
	    		"03838",	"0360",	"0370",	"03808",	"038335",	"03865",	"0369",	"03862",	"038552",	"03803",	"03792",	"037874",
	    		"03795",	"0389"	,"03834",	"03786",	"03862",	"03822"	,"03780","03862","03807","03651",	"0360",		"03653",	"03792",
	    		"0389",		"03821","03651",	"03783",	"03862",	"03826",	"0372",	"03805","0372",	"03809",	"03779",	"0385",	"03852",
	    		"0369",	"03781",	"03800",	"03839",	"03824",	"03821",	"03777",	"03876",	"037824"};
	    
	    final String[] orissa_cities					={"Angul",		"Balasore",		"Bargarh"	,		"Bhadrak"	,		"Bolangir",
	    		"Boudh"	,	"Cuttack"	,		"Deogarh" , "Dhenkanal"	,"Gajapati"	,	"Ganjam"	,	"Jagatsinghpur"	,"Jajpur"	,
	    		"Jharsuguda"	,		"Kalahandi"	,	"Kandhamal"	,	"Kendrapara"	,	"Keonjhar"	,	"Khurda"	,
	    	"Koraput"	,		"Malkangiri"	,		"Mayurbhanj"	,		"nawarangpur"	,		"Nayagarh"	,		"Nuapada"	,
	    "Puri"	,		"Rayagada"	,		"Sambalpur"	,		"Subarnapur"	,		"Sundargarh"	};
	    
	    // Cuttack is position 6 of orissa_cities and shows "0671".
	    final String[] orissa_code					={"06764",		"06782"	,		"06646"	,		"06784"	,		"06652",
	    	"06841"	,		"0671"	,		"06641"	,		"06762"	,		"06815"	,		"06811"	,		"06724",
	    	"06728"	,		"06645"	,		"06670"	,		"06842"	,		"06727",		"06766",
	    	"06755"	,		"06852"	,		"06861"	,		"06792"	,		"06858",		"06753"	,
	    "06678"	,		"06752"	,		"06856"	,		"0663",		"06654"	,		"0661"	};
	   
	    // The blank line inside the initializer adds no element. The names on either side of it
	    // keep consecutive positions.
	    final String[] panjab_cities				={"Abohar",		"Ajnala",		"Amritsar",		"Balachaur",	"Barnala",
	    	"Batala"		,"Bhatinda",		"Chandigarh"	,	"Dasua",		"Dinanagar",
	    	"Faridkot",		"Fazilka",		"Ferozepur",		"Garhashanker",	"Goindwal",	"Gurdaspur"	,		"Guruharsahai",
	    	"Hoshiarpur"	,	"Jagraon",	"Jalandhar"	,	"Jugial",		"Kapurthala",	"Kharar"	,		"Kotkapura",
	    	"Ludhiana",		"Malaut"	,		"Malerkotla"	,		"Mansa",		"Moga",		"Nabha",
	    	"Nakodar"	,	"Nangal",	"Nawanshahar",	"Pathankot"	,		"Patiala",		"Phagwara",

	    	"Phillaur",	"Phulmandi"	,	"Quadian",	"Rajpura",	"Raman",	"Rayya"	,	"Ropar",	"Samana",
	    	"Samrala",	"Sangrur",	"Sardulgarh"	,	"Sarhind",	"Sultanpur Lodhi",	"Sunam",	"Tanda Urmar",	"Taran Taran",
	    	"Zira"};
	    
	    // Amritsar, position 2, shows "0183". Chandigarh appears here at position 7 and shows
	    // "0172".
	    final String[] panjab_code={"01634","01858","0183","01885","01679","01871","0164","0172","01883","01875",
	    		"01639","01638","01632","01884","01859","01874","01685","01882","01624","0181","01870","01822",
	    		"0160","01635","0161","01637","01675","01652","01636","01765","01821","01887","01823","0186",
	    		"0175","01824","01826","01651","01872","01762","01655","01853","01881","01764","01628","01672",
	    		"01659","01763","01828","01676","01886","01852","01682"};
	    
	    final String[] rajastan_cities={"Ajmer","Alwar","Amber","Banswara","Bharatpur","Bhilwara","Bikaner","Bundi"
	    		,"Pali","Ramgarh","Sojat","Udaipur","Chittorgarh","Deogarh","Dungarpur","Fatehpur","Gangapur"
	    		,"Jaipur","Jaisalmer","Jodhpur","Khandar","Khanpur","Kishanganj","Kota","Kumbhalgarh","Mandawa"
	    		,"Marwar","Mt. Abu","Nagaur","Nathdwara"
	    };		   
	    	    	
	    // Jaipur is position 17 of rajastan_cities, so choosing it shows "0141".
	    final String[] rajastan_code={"0145","0144","01423","02962","05644","01482","0151"
	    		,"0747","02932","01468","02960","0294","01472","02904","02964","01571","07463"
	    		,"0141","02992","0291","07468","07430","07456","0744","02954","01592","02935"
	    		,"02974","01582","02953"
	    };
	   
	    final String[] sikkim_cities={"Aranthangi",
	    							  "Bermik",
	    							  "Chennimalai",
	    							  "Chunthung",
	    							  "Damthong",
	    							  "Dentam",
	    							  "Deorali",
	    							  "Gangtok",
	    							  "Gayzing",
	    							  "Inampuliyur"
	    };
						        
	    
	    // Gangtok sits at position 7 and shows "03592". The last entry, "0431889", is seven
	    // characters long and is shown in full.
	    final String[] sikkim_code={"04371",
									"03595",
									"04299",
									"03592",
									"03595",
									"03595",
									"03592",
									"03592",
									"03593",
									"0431889"
	    };
	    
	    final String[] tamil_cities={"Ariyalur",
	    							 "Chennai",
	    							 "Coimbatore",
	    							 "Cuddalore",
	    							 "Dharmapuri",
	    							 "Dindigul",
	    							 "Erode",
	    							 "Kancheepuram",
	    							 "Kanniyakumari",
	    							 "Karur",
	    							 "Krishnagiri",
	    							 "Madurai",
	    							 "Nagapattinam",
	    							 "Namakkal",
	    							 "Perambalur",
	    							 "Pudukottai",
	    							 "Ramanathapuram",
	    							 "Salem",
	    							 "Sivaganga",
	    							 "Thanjavur",
	    							 "The Nilgiris",
	    							 "Theni",
	    							 "Tiruvallur",
	    							 "Thiruvarur",
	    							 "Thoothukudi",
	    							 "Tiruchirappalli",
	    							 "Tirunelveli",
	    							 "Tiruppur",
	    							 "Tiruvannamalai",
	    							 "Vellore",
	    							 "Villupuram",
	    							 "Virudhunagar"
	    };
	    
	    // Chennai at position 1 shows "044". Kancheepuram at 7 and Tiruvallur at 22 read the same
	    // string from their own slots.
	    final String[] tamil_code={"04329",
	    						   "044",
	    						   "0422",
	    						   "04122",
	    						   "04342",
	    						   "0451",
	    						   "0424",
	    						   "044",
	    						   "04652",
	    						   "04324",
	    						   "04343",
	    						   "0452",
	    						   "04365",
	    						   "04286",
	    						   "04328",
	    						   "04322",
	    						   "04567",
	    						   "0427",
	    						   "04575",
	    						   "04362",
	    						   "0423",
	    						   "04546",
	    						   "044",
	    						   "04366",
	    						   "0461",
	    						   "0431",
	    						   "0462",
	    						   "0421",
	    						   "04175",
	    						   "0416",
	    						   "04146",
	    						   "04562"
	    };
	    
	    final String[] up_cities={"Agra",
	    						  "Firozabad",
	    						  "Mainpuri",
	    						  "Mathura",
	    						  "Aligarh",
	    						  "Etah",
	    						  "Hathras",
	    						  "Allahabad",
	    						  "Fatehpur",
	    						  "Kaushambi",
	    						  "Pratapgarh",
	    						  "Azamgarh",
	    						  "Ballia",
	    						  "Mau",
	    						  "Bareilly",
	    						  "Budaun",
	    						  "Pilibhit",
	    						  "Shahjahanpur",
	    						  "Basti",
	    						  "Sant Kabir Nagar",
	    						  "Siddharthnagar",
	    						  "Banda",
	    						  "Chitrakoot",
	    						  "Hamirpur",
	    						  "Mahoba",
	    						  "Bahraich",
	    						  "Balrampur",
	    						  "Gonda",
	    						  "Shravasti",
	    						  "Ambedkar Nagar",
	    						  "Barabanki",
	    						  "Faizabad",
	    						  "Sultanpur",
	    						  "Deoria",
	    						  "Gorakhpur",
	    						  "Kushinagar",
	    						  "Maharajganj",
	    						  "Jalaun",
	    						  "Jhansi",
	    						  "Lalitpur",
	    						  "Auraiya",
	    						  "Etawah",
	    						  "Farrukhabad",
	    						  "Kannauj",
	    						  "Kanpur Nagar",
	    						  "Hardoi",
	    						  "Lakhimpur Kheri",
	    						  "Lucknow",
	    						  "RaeBareli",
	    						  "Sitapur",
	    						  "Unnao",
	    						  "Bagpat",
	    						  "Bulandshahr",
	    						  "Gautam Buddha Nagar",
	    						  "Ghaziabad",
	    						  "Meerut",
	    						  "Mirzapur",
	    						  "Sant Ravidas Nagar",
	    						  "Sonbhadra",
	    						  "Bijnor",
	    						  "Jyotiba Phule Nagar",
	    						  "Moradabad",
	    						  "Rampur",
	    						  "Muzaffarnagar",
	    						  "Saharanpur",
	    						  "Chandauli",
	    						  "Ghazipur",
	    						  "Jaunpur",
	    						  "Varanasi",
	    						  "Kasganj",
	    						  "Amethi",
	    						  "Kanpur Dehat"};
	    
	    // Agra at position 0 shows "0562", and Lucknow at position 47 shows "0522".
	    final String[] up_code={"0562",
								"05612",
								"05672",
								"0565",
								"0571",
								"05742",
								"05722",
								"0532",
								"05180",
								"05331",
								"05342",
								"05462",
								"05498",
								"0547",
								"0581",
								"05832",
								"05882",
								"05842",
								"05542",
								"05547",
								"05544",
								"05192",
								"05198",
								"05282",
								"05281",
								"05252",
								"05263",
								"05262",
								"05250",
								"05271",
								"0524",
								"05278",
								"05362",
								"05568",
								"0551",
								"05564",
								"05523",
								"05162",
								"0517",
								"05176",
								"05683",
								"05688",
								"05692",
								"05694",
								"0512",
								"05852",
								"05872",
								"0522",
								"0535",
								"05862",
								"0515",
								"0121",
								"05732",
								"0120",
								"0120",
								"0121",
								"05442",
								"05414",
								"05444",
								"01342",
								"05922",
								"0591",
								"0595",
								"0131",
								"0132",
								"05412",
								"0548",
								"05452",
								"0542",
								"05744",
								"05368",
								"05111"
	    };
	    
	    final String[] uttarnchal_cities={"Almora",
	    								  "Badrinath",
	    								  "Bhatwari",
	    								  "Barkot",
	    								  "Chamba",
	    								  "Devprayag",
	    								  "Gangotri",
	    								  "Gaurikund",
	    								  "Haldwani",
	    								  "Joshimath",
	    								  "Karanprayag",
	    								  "Mussoorie",
	    								  "Nainital",
	    								  "Nandprayag",
	    								  "Pithoragarh",
	    								  "Pauri",
	    								  "Ranikhet",
	    								  "Ramnagar",
	    								  "Rudraprayag",
	    								  "Srinagar",
	    								  "Uttarkashi"
	    								  
	    };
	    
	    // Almora, position 0, shows "05962". Codes of five and six characters are mixed in this
	    // array.
	    final String[] uttarnchal_code={"05962",
	    								"01381",
	    								"013744",
	    								"013752",
	    								"01376",
	    								"01378",
	    								"013772",
	    								"01364",
	    								"05946",
	    								"01389",
	    								"01372",
	    								"013563",
	    								"05942",
	    								"01372",
	    								"05964",
	    								"01368",
	    								"05966",
	    								"05947",
	    								"013752",
	    								"01388",
	    								"01364"
	    };

	    
		final String[] westbengal_cities={"Adra",
								"Agradip",
								"Ahivan",
								"Ahmedpur",
								"Aiho",
								"Ajodhya",
								"Algara",
								"Anara",
								"Asansol",
								"Bankura",
								"Barabhum",
								"Baraker",
								"Bhiringi",
								"Burnia",
								"Burdwan",
								"Chalsa",
								"Chapra",
								"Darjeeling",
								"Diamond Harbour",
								"Digha",
								"Durgapur",
								"Fatepur",
								"Gangasagar",
								"Ghoom",
								"Haldia",
								"Howarh",
								"Jalgaon",
								"Jhanjra",
								"Jalpaiguri",
								"Kalighat",
								"Kalimpong",
								"Kalindi",
								"Kurseong",
								"Kolkata",
								"Lalbagh",
								"Manikpur",
								"Malda",
								"Mankar",
								"Mirik",
								"Mirzapur",
								"Murshidabad",
								"Nabadwip",
								"Nahata",
								"Nandigram",
								"Noorpur",
								"Orgram",
								"Palassy",
								"Purulia",
								"Parulia",
								"Raigunj",
								"Riapara",
								"Rudranagar",
								"Siliguri",
								"Tarapith",
								"Tribeni",
								"Triveni",
								"Tamluk"					
									};	
		// Kolkata is position 33 of westbengal_cities, so choosing it shows westbengal_code[33],
		// "033".
		final String[] westbengal_code={	"03251",
			    								"03453",
			    								"03483",
			    								"03463",
			    								"03511",
			    								"03214",
			    								"03552",
			    								"03251",
			    								"0341",
			    								"03242",
			    								"03253",
			    								"03446",
			    								"0343",
			    								"03474",
			    								"0342",
			    								"03562",
			    								"03474",
			    								"0354",
			    								"03174",
			    								"032208",
			    								"0343",
			    								"03172",
			    								"03210",
			    								"0354",
			    								"03224",
			    								"033",
			    								"03566",
			    								"0341",
			    								"03561",
			    								"03582",
			    								"03552",
			    								"03220",
			    								"03554",
			    								"033",
			    								"03483",
			    								"03664",
			    								"03512",
			    								"0343",
			    								"0354",
			    								"03220",
			    								"03483",
			    								"03472",
			    								"03215",
			    								"03224",
			    								"03172",
			    								"03452",
			    								"03474",
			    								"03252",
			    								"03454",
			    								"03523",
			    								"03228",
			    								"03210",
			    								"0353",
			    								"03461",
			    								"03167",
			    								"033",
			    								"03228"
			    };					
		
		// The cast to TextView assumes textinstd is a TextView in activity_std_code. Any other
		// view type would make this line throw ClassCastException.
		resulttext=(TextView)findViewById(R.id.textinstd);
		// spinner1 is the region picker. It has to be assigned before the
		// setOnItemSelectedListener call below, which would otherwise be called on null.
		regionSpinner=(Spinner)findViewById(R.id.spinner1);
		// spinner2 receives a new adapter and listener from whichever region branch matches.
		citySpinner=(Spinner)findViewById(R.id.spinner2);
		
		// Each time the region changes, this listener rebuilds citySpinner's adapter and replaces
		// citySpinner's listener. citySpinner therefore always resolves positions against the arrays
		// of the region chosen most recently.
		regionSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			// Runs on every regionSpinner selection, including the one a Spinner reports when it
			// is first laid out, so citySpinner gets filled for the starting region without a tap.
			// The label is read from getSelectedItem rather than from position, so the branches
			// depend on the label text, not on its place in the list.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// String.valueOf turns a null selection into the text "null", which matches no
				// branch below, so citySpinner is left unchanged.
				String region=String.valueOf(regionSpinner.getSelectedItem());
				// contentEquals needs the whole label to match exactly, including case, while most
				// later branches use contains and accept any label that holds the name. The ifs
				// are not chained with else, so a label holding two names runs both branches, and
				// the last one decides citySpinner's adapter and listener.
				if(region.contentEquals("Andaman And Nicobar"))
				{
					// Wraps andaman_cities directly. The adapter's item count equals the array
					// length, and that count bounds every position the city listener can receive.
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
							android.R.layout.simple_spinner_item, andaman_cities);
							// Gives the open list its own row layout. Without it, ArrayAdapter
							// would reuse simple_spinner_item for the drop-down rows too.
							dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							dataAdapter.notifyDataSetChanged();	
					// Swapping in the new adapter makes citySpinner reset to the new list's first
					// item. That selection is reported later, during layout, so it reaches the
					// listener installed just below rather than the previous region's listener.
					citySpinner.setAdapter(dataAdapter);
					
					// A new listener for each match. It captures andaman_code, so positions from
					// the list attached above map to codes from the matching array, and it
					// replaces whatever listener the previous region left behind.
					citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// Example: position 2 is Car Nicobar, so this shows "03193". Right
							// after the region changes, position 0 is reported first, which shows
							// "031928" for Bidhgunj.
							resulttext.setText(andaman_code[position]);
							
						}
						// Leaves resulttext as it was, so the last code stays visible when the
						// selection clears.
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
							
						}
						
					});
					
				}
				
				// Substring test: any regionSpinner label containing "Andhra Pradesh" selects this
				// branch.
				if(region.contains("Andhra Pradesh"))
				{
					
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
							android.R.layout.simple_spinner_item, andhra_cities);
							dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							dataAdapter.notifyDataSetChanged();	
							// Attaching this adapter drops the names of whatever region was shown
							// before. The listener set next must read from andhra_code, or
							// positions would index the wrong array.
							citySpinner.setAdapter(dataAdapter);
							
							citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent,
										View view, int position, long id) {
									// Example: Hyderabad at position 19 shows "040". position is
									// always below andhra_cities.length, because the adapter above
									// is built from that array.
									resulttext.setText(andhra_code[position]);
									
								}
								@Override
								public void onNothingSelected(AdapterView<?> parent) {
									
								}
								
							});
					
				}
				
				// Tested after the Andhra branch. Since neither label holds the other's text, at
				// most one of the two can match a given label.
				if(region.contains("Arunachal Pradesh"))
				{
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
							android.R.layout.simple_spinner_item, arunachal_cities);
							dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							dataAdapter.notifyDataSetChanged();	
							// From here on, citySpinner offers the arunachal_cities names, 32
							// entries, so positions 0 to 31 can arrive at the listener below.
							citySpinner.setAdapter(dataAdapter);
							citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent,
										View view, int position, long id) {
									// Position 0, Along, shows "03783", and that is what
									// resulttext shows right after Arunachal Pradesh is chosen.
									resulttext.setText(arunachal_code[position]);
									
								}
								@Override
								public void onNothingSelected(AdapterView<?> parent) {
									
								}
								
							});
					
				}
				// Any label holding "Assam" matches, whatever text surrounds it.
				if(region.contains("Assam"))
				{
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
							android.R.layout.simple_spinner_item, assam_cities);
							dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							dataAdapter.notifyDataSetChanged();	
							citySpinner.setAdapter(dataAdapter);
							citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent,
										View view, int position, long id) {
									// Guwahati at position 18 shows "0361". The index comes
									// straight from citySpinner's adapter, which was built from
									// assam_cities.
									resulttext.setText(assam_code[position]);
									
								}
								@Override
								public void onNothingSelected(AdapterView<?> parent) {
									
								}
								
							});
							
				}
				
				// Exact test: only a label that is precisely "Bihar" selects this list. A label
				// with extra text or a trailing space would skip it, unlike the contains tests
				// around it.
				if(region.contentEquals("Bihar"))
				{
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
							android.R.layout.simple_spinner_item, bihar_cities);
							dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							dataAdapter.notifyDataSetChanged();	
							citySpinner.setAdapter(dataAdapter);
							citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent,
										View view, int position, long id) {
									// Adhaura at position 0 shows "06180". The repeated names in
									// bihar_cities occupy separate positions, so each reads a
									// different slot of bihar_code.
									resulttext.setText(bihar_code[position]);
									
								}
								@Override
								public void onNothingSelected(AdapterView<?> parent) {
									
								}
								
							});
				}
				// Needs the spelling "Chhattisgarh" inside the label. The arrays it uses carry a
				// different prefix, chatis_, which plays no part in the match.
				if(region.contains("Chhattisgarh"))
				{
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
							android.R.layout.simple_spinner_item, chatis_cities);
							dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							dataAdapter.notifyDataSetChanged();	
							citySpinner.setAdapter(dataAdapter);
							citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
								// Akaltara, position 0, shows "07817". This is the first code
								// shown after the region changes.
								resulttext.setText(chatis_code[position]);
								
							}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
								
							}
									
								});
					
				}
				
				// Any label holding the three letters "Goa", with that capitalisation, triggers
				// this branch.
				if(region.contains("Goa"))
				{
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
							android.R.layout.simple_spinner_item, goa_cities);
							dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							dataAdapter.notifyDataSetChanged();	
							citySpinner.setAdapter(dataAdapter);
							citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent,
										View view, int position, long id) {
									// Panaji at position 5 shows "0832". Several other Goa
									// positions hold the same string, so different cities can show
									// the same text.
									resulttext.setText(goa_code[position]);
									
								}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
									
								}
						});
				}
				
				// Delhi's list has a single name, so citySpinner offers one choice.
				if(region.contains("Delhi"))
				{
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
							android.R.layout.simple_spinner_item, delhi_cities);
							dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							dataAdapter.notifyDataSetChanged();	
							citySpinner.setAdapter(dataAdapter);
							citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent,
										View view, int position, long id) {
									// position can only be 0 here, because the adapter holds one
									// item. It shows "011".
									resulttext.setText(delhi_code[position]);
									
								}
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
								
								}
								
								});
				}
				
				// Tests for "Gujarat" while the arrays are named gujarath_. Only the label text
				// matters for the match.
				if(region.contains("Gujarat"))
				{
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
							android.R.layout.simple_spinner_item,gujarath_cities );
							dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							dataAdapter.notifyDataSetChanged();	
							citySpinner.setAdapter(dataAdapter);
							citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent,
										View view, int position, long id) {
									// Ahmedabad, position 0, shows "079" as soon as this list is
									// attached.
									resulttext.setText(gujarath_code[position]);
									
								}
					       @Override
					       public void onNothingSelected(AdapterView<?> parent) {
										
							}
						});
				}
				
					// The match is on the substring "Harayana" spelled as written. It only fires
					// if the regionSpinner entry contains that exact spelling.
					if(region.contains("Harayana"))
					{
					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
							android.R.layout.simple_spinner_item, haryana_cities);
							dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							dataAdapter.notifyDataSetChanged();	
							citySpinner.setAdapter(dataAdapter);
							citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// Ambala at position 0 shows "0171". The index is bounded by
							// haryana_cities, the array given to the adapter above.
							resulttext.setText(haryana_code[position]);
							
						}
				    @Override
					public void onNothingSelected(AdapterView<?> parent) {
									
						}	
				
					});
					
				}
				
					// A label holding "Himachal Pradesh" also holds "Pradesh", but no earlier test
					// matches on "Pradesh" alone, so only this branch fires for it.
					if(region.contains("Himachal Pradesh"))
					{
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, himachal_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// SHIMLA at position 26 shows "0177".
												resulttext.setText(himachal_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}
					
							});
							
					}
					
					// Needs "Jammu and Kashmir" with a lowercase "and" in the regionSpinner label.
					// contains is case-sensitive.
					if(region.contains("Jammu and Kashmir"))
					{
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, jammu_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// Jammu, at position 9, shows "0191". The list has
												// eighteen names, so positions run from 0 to 17.
												resulttext.setText(jammu_code[position]);
								
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
					
					}
			
					// From here on, every test is a plain substring match against the same label
					// string.
					if(region.contains("Jharkhand"))
					{
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, jharkhand_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// BAGODAR at position 0 shows "06557". The two
												// CHAINPUR entries are positions 15 and 16, and each
												// reads its own code.
												resulttext.setText(jharkhand_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
								
					}
					
					
					// Like the others, this branch runs even if an earlier branch already matched
					// the same label, and because it comes later, it overrides that branch.
					if(region.contains("Karnataka")){
						
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, karnataka_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// Bangalore, position 1, shows "080". The first code
												// shown after the switch is Bagalkot's "08354".
												resulttext.setText(karnataka_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
						
						
						
					}
					
					// Matches any label holding "Kerala".
					if(region.contains("Kerala")){
						
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, kerala_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// Ernakulam at position 13 shows "0484".
												resulttext.setText(kerala_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
						
					}
					
					// Uses the madya_ arrays, although the label must contain "Madhya Pradesh".
					if(region.contains("Madhya Pradesh")){
						
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, madya_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// Bhopal at position 0 shows "0755", so that is the
												// code visible right after this region is chosen.
												resulttext.setText(madya_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
						
					}
					
					// Needs "Maharashtra" spelled this way in the label; the arrays are named
					// maharastra_, which does not affect matching.
					if(region.contains("Maharashtra")){
						
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, maharastra_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// Mumbai, position 35, shows "022". Achalpur at
												// position 0 is shown first, with "07223".
												resulttext.setText(maharastra_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
						
					}
					
					// The name list for this branch is in capitals, but the match here is on the
					// mixed-case "Manipur" inside the region label.
					if(region.contains("Manipur")){
						
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, manipur_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// IMPHAL at position 4 shows "0385".
												resulttext.setText(manipur_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
						
					}
					
					// Matches any label holding "Mizoram".
					if(region.contains("Mizoram")){
						
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, mizoram_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// Aizawl, position 0, shows "0389". Mamit, the last
												// of eight names, shows the same string.
												resulttext.setText(mizoram_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
						
					}
					
					// Requires "North East" with a space and both capitals. A label written as one
					// word would not match.
					if(region.contains("North East")){
						
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, northeast_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// A Long at position 0 shows "037832". Names shared
												// with other regions are read from northeast_code
												// here, never from the other regions' arrays.
												resulttext.setText(northeast_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
						
					}
					
					// Matches the spelling "Orissa" in the label.
					if(region.contains("Orissa")){
						
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, orissa_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// Cuttack at position 6 shows "0671", and Angul at
												// position 0, which is reported first, shows
												// "06764".
												resulttext.setText(orissa_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
						
					}
					
					// Needs "Punjab" in the label; the arrays are named panjab_.
					if(region.contains("Punjab")){
						
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, panjab_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// Amritsar, position 2, shows "0183".
												resulttext.setText(panjab_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
						
					}
					
					// Matches any label holding "Rajasthan", while the arrays are named rajastan_.
					if(region.contains("Rajasthan")){
						
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, rajastan_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// Jaipur at position 17 shows "0141". The list has
												// thirty names, so positions run from 0 to 29.
												resulttext.setText(rajastan_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
						
					}
					
					// Matches any label holding "Sikkim".
					if(region.contains("Sikkim")){
						
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, sikkim_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// Gangtok, position 7, shows "03592". Aranthangi at
												// position 0 is reported first and shows "04371".
												resulttext.setText(sikkim_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
						
					}
					
					// Needs "Tamil Nadu" with a space and a capital N in the label.
					if(region.contains("Tamil Nadu")){
						
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, tamil_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// Chennai at position 1 shows "044".
												resulttext.setText(tamil_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
						
					}
					
					// Needs "Uttar Pradesh". A label holding "Uttaranchal" lacks the space and
					// "Pradesh", so it skips this branch and matches the next one instead.
					if(region.contains("Uttar Pradesh")){
						
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, up_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// Agra at position 0 shows "0562", and Lucknow at
												// position 47 shows "0522".
												resulttext.setText(up_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
						
					}
					
					// Tested after Uttar Pradesh. A label holding both names would end with this
					// list on citySpinner, because the later branch replaces the adapter and
					// listener.
					if(region.contains("Uttaranchal")){
						
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, uttarnchal_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// Almora, position 0, shows "05962". The list has 21
												// names, so positions run from 0 to 20.
												resulttext.setText(uttarnchal_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
						
					}
					
					// This is the last test, so for a label that also holds another region's name,
					// this branch's adapter and listener are the ones that remain.
					if(region.contains("West Bengal")){
						
						ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(StdCodeAct.this,
								android.R.layout.simple_spinner_item, westbengal_cities);
								dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								dataAdapter.notifyDataSetChanged();	
								citySpinner.setAdapter(dataAdapter);
								
								citySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
												// Kolkata at position 33 shows "033". Adra at
												// position 0 is reported first and shows "03251".
												resulttext.setText(westbengal_code[position]);
												
							}
							@Override
							public void onNothingSelected(AdapterView<?> parent) {
										
							}

							});
						
					}
					
				}

				// With nothing selected in regionSpinner, citySpinner keeps whatever adapter and
				// listener it last had.
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
		
	        			         
	  }
	
	  /**
	   * Handles action bar items. Only android.R.id.home is acted on here.
	   */
	  @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Lets the superclass see the item first. The value this method returns comes only
			// from the switch below.
			super.onOptionsItemSelected(item);
			// Stays false for any item other than home, so those items are reported as not
			// consumed.
			boolean handled=false;
			switch (item.getItemId()) {
			case android.R.id.home:
				// Closes this screen and returns to whatever is below it in the back stack.
				// Nothing on screen is saved first.
				finish();
				handled=true;
				break;
			}
			// true only after finish has been called for the home item, false otherwise.
			return handled;
		}
}
