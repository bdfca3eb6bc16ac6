/*
 * Wraps one SQLite file, copied from the app's assets on first open, and offers typed reads and
 * writes over its Recipes, Ingredients, Shopping_list, Meal_planner, User_details and Likes_table
 * tables. getDatabase opens the file lazily and stores the handle in a field that every query
 * method below uses directly, so it must run on an instance before any of them; close ends that
 * handle. Rows are mapped by hand between cursor columns and the public fields of the model
 * objects, with the same column-to-field mapping repeated in each recipe reader. Several readers
 * join tables in Java rather than in SQL, calling getRecipeField or isInShoppingList once per row.
 * getRecipeField's empty-string result is the signal used to drop rows whose recipe no longer
 * exists.
 */
package com.syvonix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvonix.model.Ingredient;
import com.syvonix.model.MealPlan;
import com.syvonix.model.Recipe;
import com.syvonix.model.RecipeDetails;
import com.syvonix.model.ShoppingGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CookeryDatabase 
{
	/**
	 * Holds the most recent instance from getInstance; nothing in this class reads it back.
	 */
	private static CookeryDatabase instance;
	/**
	 * Used only to reach the asset manager when the bundled database file has to be copied out.
	 */
	private Context context;
	
	/**
	 * Null until getDatabase runs on this instance; all table methods dereference it without
	 * checking.
	 */
	private SQLiteDatabase database;
	
	/**
	 * Pattern is abbreviated weekday, two-digit day, abbreviated month and four-digit year in the
	 * default locale, so stored meal plan dates must be written with the same pattern and locale
	 * to parse in isUpcoming.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("E dd MMM yyyy");
	
	private CookeryDatabase(Context context)
	{
		this.context = context;
	}
	
	public static CookeryDatabase getInstance(Context context)
	{
		// Each call builds a fresh object and overwrites the static field, so the returned
		// instance starts with no open handle and needs its own getDatabase call.
		instance = new CookeryDatabase(context);
		
		return instance;
	}

	private void openDatabase()
	{
		File file = new File("data/data/com.syvonix.cookery/Cookery.sqlite");
		
		// The asset is copied only when no file exists at the path, so an existing file, with any
		// rows written into it, is reused on later opens.
		if(!file.exists())
		{
			try 
			{
				copyAssetDatabase(file);
			}
			catch (IOException e)
			{
				
			}
		}
		// NO_LOCALIZED_COLLATORS skips setting up the locale collation table; queries here rely
		// only on the built-in NOCASE collation.
		database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}
	
	public void close()
	{
		// Expects getDatabase to have run first, since database is null before that.
		if(database.isOpen())
		{
			database.close();
		}
	}
	
	private void copyAssetDatabase(File file) throws IOException
	{
		InputStream input = context.getAssets().open("Cookery.sqlite");
		OutputStream output = new FileOutputStream(file);
		
		byte[] buffer = new byte[1024];
		int length;
		
		// read returns -1 at end of stream, which ends the loop; a 2500-byte asset is written as
		// chunks of 1024, 1024 and 452 bytes.
		while((length = input.read(buffer)) > 0)
		{
			output.write(buffer, 0, length);
		}
		
		output.flush();
		output.close();
		input.close();
	}
	
	public SQLiteDatabase getDatabase()
	{
		// Opening happens once per instance; later calls return the same handle.
		if(database == null)
		{
			openDatabase();
		}
		return database;
	}
	
	/******************************* Recipes table *******************************/
	
	public void clearRecipes()
	{
		database.execSQL("DELETE FROM Recipes");
	}
	
	public boolean hasRecipes()
	{
		// Any row at all makes this true; the cursor is closed on both paths before returning.
		Cursor cursor = database.rawQuery("SELECT * FROM Recipes", null);
		if(cursor.getCount() > 0)
		{
			cursor.close();
			return true;
		}
		
		cursor.close();
		return false;
	}
	
	public ArrayList<Recipe> getAllRecipes()
	{
		// COLLATE NOCASE sorts names case-insensitively, so "apple pie" and "Apple Tart" sit
		// together rather than all capitals first.
		Cursor cursor = database.rawQuery("SELECT * FROM Recipes ORDER BY recipes COLLATE NOCASE ASC", null);
		ArrayList<Recipe> recipes = new ArrayList<Recipe>();
		
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			
			do
			{
				// Every column is read as a string, including the count columns, and stored as-is
				// on the Recipe fields.
				Recipe recipe = new Recipe();
				recipe.refNo = cursor.getString(cursor.getColumnIndex("ref_no"));
				recipe.name = cursor.getString(cursor.getColumnIndex("recipes"));
				recipe.recipesCategories = cursor.getString(cursor.getColumnIndex("recipes_categories"));
				recipe.category = cursor.getString(cursor.getColumnIndex("categories"));
				recipe.preparationTime = cursor.getString(cursor.getColumnIndex("preparation_time"));
				recipe.cookingTime = cursor.getString(cursor.getColumnIndex("cooking_time"));
				recipe.serving = cursor.getString(cursor.getColumnIndex("serving"));
				recipe.likesCount = cursor.getString(cursor.getColumnIndex("likes_count"));
				recipe.favouritesCount = cursor.getString(cursor.getColumnIndex("favourites_count"));
				recipe.directions = cursor.getString(cursor.getColumnIndex("directions"));
				recipe.imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
				
				recipes.add(recipe);
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		
		return recipes;
	}
	
	public void saveRecipes(ArrayList<Recipe> downloadedRecipes)
	{
		// One ContentValues is reused for every row; each put replaces the same eleven keys, so no
		// value from an earlier recipe survives into the next insert.
		ContentValues values = new ContentValues();
		
		for (int i = 0; i < downloadedRecipes.size(); i++)
		{
			Recipe recipe = downloadedRecipes.get(i);
			values.put("ref_no", recipe.refNo);
			values.put("recipes", recipe.name);
			values.put("recipes_categories", recipe.recipesCategories);
			values.put("categories", recipe.category);
			values.put("preparation_time", recipe.preparationTime);
			values.put("cooking_time", recipe.cookingTime);
			values.put("serving", recipe.serving);
			values.put("likes_count", recipe.likesCount);
			values.put("favourites_count", recipe.favouritesCount);
			values.put("directions", recipe.directions);
			values.put("image_url", recipe.imageUrl);
			
			// Each recipe is inserted separately with no conflict handling here, so duplicates are
			// limited only by the table's own constraints.
			database.insert("Recipes", null, values);
		}
	}
	
	public HashMap<String, ArrayList<Recipe>> getRecipesGroupedByCategory()
	{
		ArrayList<String> categories = new ArrayList<String>();
		// GROUP BY yields one row per distinct category value, giving the keys of the map built
		// below.
		Cursor cursor = database.rawQuery("SELECT categories FROM Recipes GROUP BY categories", null);
		
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			do
			{
				String category = cursor.getString(cursor.getColumnIndex("categories"));
				categories.add(category);
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		
		// A HashMap keeps no order, so the caller cannot rely on categories coming back in query
		// order.
		HashMap<String, ArrayList<Recipe>> groupedRecipes = new HashMap<String, ArrayList<Recipe>>();
		
		// Fetch recipes in each category
		for(int i=0; i<categories.size(); i++)
		{
			String category = categories.get(i);
			// Up to 11 rows are fetched per category; the eleventh row is used as the marker below
			// rather than being a separate count query.
			String sql = "SELECT * FROM Recipes WHERE categories = ? LIMIT 11";
			Cursor categoryCursor = database.rawQuery(sql, new String[]{category});

			ArrayList<Recipe> recipesInCategory = new ArrayList<Recipe>();
			
			if(categoryCursor.getCount() > 0)
			{
				categoryCursor.moveToFirst();
				do
				{
					Recipe recipe = new Recipe();
					recipe.refNo = categoryCursor.getString(categoryCursor.getColumnIndex("ref_no"));
					recipe.name = categoryCursor.getString(categoryCursor.getColumnIndex("recipes"));
					recipe.recipesCategories = categoryCursor.getString(categoryCursor.getColumnIndex("recipes_categories"));
					recipe.category = categoryCursor.getString(categoryCursor.getColumnIndex("categories"));
					recipe.preparationTime = categoryCursor.getString(categoryCursor.getColumnIndex("preparation_time"));
					recipe.cookingTime = categoryCursor.getString(categoryCursor.getColumnIndex("cooking_time"));
					recipe.serving = categoryCursor.getString(categoryCursor.getColumnIndex("serving"));
					recipe.likesCount = categoryCursor.getString(categoryCursor.getColumnIndex("likes_count"));
					recipe.favouritesCount = categoryCursor.getString(categoryCursor.getColumnIndex("favourites_count"));
					recipe.directions = categoryCursor.getString(categoryCursor.getColumnIndex("directions"));
					recipe.imageUrl = categoryCursor.getString(categoryCursor.getColumnIndex("image_url"));
					
					// A full result of 11 marks its last entry as having more recipes
					if(categoryCursor.getCount() == 11 && categoryCursor.isLast())
					{
						recipe.hasMore = true;
					}
					
					recipesInCategory.add(recipe);
				}
				while(categoryCursor.moveToNext());
			}
			categoryCursor.close();
			
			groupedRecipes.put(categories.get(i), recipesInCategory);
		}
		
		return groupedRecipes;
	}
	
	public ArrayList<Recipe> getRecipesInCategory(String category)
	{
		// Unlike the grouped reader there is no LIMIT, so this returns every recipe in the
		// category in table order.
		String sql = "SELECT * FROM Recipes WHERE categories = ?";
		Cursor cursor = database.rawQuery(sql, new String[]{category});
		ArrayList<Recipe> recipes = new ArrayList<Recipe>();
		
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			do
			{
				Recipe recipe = new Recipe();
				recipe.refNo = cursor.getString(cursor.getColumnIndex("ref_no"));
				recipe.name = cursor.getString(cursor.getColumnIndex("recipes"));
				recipe.recipesCategories = cursor.getString(cursor.getColumnIndex("recipes_categories"));
				recipe.category = cursor.getString(cursor.getColumnIndex("categories"));
				recipe.preparationTime = cursor.getString(cursor.getColumnIndex("preparation_time"));
				recipe.cookingTime = cursor.getString(cursor.getColumnIndex("cooking_time"));
				recipe.serving = cursor.getString(cursor.getColumnIndex("serving"));
				recipe.likesCount = cursor.getString(cursor.getColumnIndex("likes_count"));
				recipe.favouritesCount = cursor.getString(cursor.getColumnIndex("favourites_count"));
				recipe.directions = cursor.getString(cursor.getColumnIndex("directions"));
				recipe.imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
				
				recipes.add(recipe);
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		
		return recipes;
	}
	
	public ArrayList<Recipe> getOtherRecipesInCategory(String recipesCategory, String refNo)
	{
		// Filters on the recipes_categories column, not on categories, so "other" means sharing
		// that finer value.
		String sql = "SELECT * FROM Recipes WHERE recipes_categories = ?";
		Cursor cursor = database.rawQuery(sql, new String[]{recipesCategory});
		ArrayList<Recipe> recipes = new ArrayList<Recipe>();
		
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			do
			{
				Recipe recipe = new Recipe();
				// The chained assignment keeps the ref_no in a local so the recipe being viewed
				// can be left out below.
				String tempRef = recipe.refNo = cursor.getString(cursor.getColumnIndex("ref_no"));
				recipe.name = cursor.getString(cursor.getColumnIndex("recipes"));
				recipe.recipesCategories = cursor.getString(cursor.getColumnIndex("recipes_categories"));
				recipe.category = cursor.getString(cursor.getColumnIndex("categories"));
				recipe.preparationTime = cursor.getString(cursor.getColumnIndex("preparation_time"));
				recipe.cookingTime = cursor.getString(cursor.getColumnIndex("cooking_time"));
				recipe.serving = cursor.getString(cursor.getColumnIndex("serving"));
				recipe.likesCount = cursor.getString(cursor.getColumnIndex("likes_count"));
				recipe.favouritesCount = cursor.getString(cursor.getColumnIndex("favourites_count"));
				recipe.directions = cursor.getString(cursor.getColumnIndex("directions"));
				recipe.imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
				
				// Only the row whose ref_no equals the one passed in is dropped; if none matches,
				// every row in the group is returned.
				if(!tempRef.equals(refNo))
				{
					recipes.add(recipe);
				}
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		
		return recipes;
	}

	public void clearIngredients()
	{
		database.execSQL("DELETE FROM Ingredients");
	}
	
	/**
	 * Each field goes to the column of its name (refNo to ref_no, measurement to
	 * name_of_measurement), the mapping getIngredients reads back. Both must change
	 * together.
	 */
	public void saveIngredients(ArrayList<RecipeDetails> currentIngredients)
	{
		ContentValues values = new ContentValues();
		
		for(int i=0; i<currentIngredients.size(); i++)
		{
			RecipeDetails details = currentIngredients.get(i);
			String quantity = details.quantity;
			String measurement = details.measurement;
			String name = details.name;
			
			// Builds the display text stored in the ingredients column, for example quantity "2",
			// measurement "cups" and name "flour" give "2 cups flour"; isInShoppingList later
			// matches on this exact text.
			String ingredients = quantity+" "+measurement+" "+name;
			
			values.put("id", details.id);
			values.put("ref_no", details.refNo);
			values.put("ingredients", ingredients);
			values.put("quantity", details.quantity);
			values.put("name_of_measurement", details.measurement);
			
			// insert is given the id explicitly, so the row keeps the id supplied in the details
			// object.
			database.insert("Ingredients", null, values);
		}
	}

	public ArrayList<RecipeDetails> getIngredients(String refNo)
	{
		String sql = "SELECT * FROM Ingredients WHERE ref_no = ?";
		Cursor cursor = database.rawQuery(sql, new String[]{refNo});
		ArrayList<RecipeDetails> detailsList = new ArrayList<RecipeDetails>();
		
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			do
			{
				RecipeDetails details = new RecipeDetails();
				// The combined text becomes the title; the name on its own is not stored, so it is
				// not restored here.
				details.title = cursor.getString(cursor.getColumnIndex("ingredients"));
				details.measurement = cursor.getString(cursor.getColumnIndex("name_of_measurement"));
				details.quantity = cursor.getString(cursor.getColumnIndex("quantity"));
				details.id = cursor.getString(cursor.getColumnIndex("id"));
				
				String tempIngredients = cursor.getString(cursor.getColumnIndex("ingredients"));
				// One extra query per ingredient row marks it selected when Shopping_list holds
				// the same ref_no with exactly the same text.
				details.selected = isInShoppingList(refNo, tempIngredients);
				
				detailsList.add(details);
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		
		return detailsList;
	}
	
	public String getRecipeField(String refNo, String fieldName)
	{
		// fieldName is placed into the SQL as a column name rather than bound, and is read back by
		// the same name below, so it must be a column of Recipes; every caller here passes a fixed
		// name.
		String sql = "SELECT "+fieldName+" FROM Recipes WHERE ref_no = ?";
		Cursor cursor = database.rawQuery(sql, new String[]{refNo});
		// The empty string is returned when no recipe has this ref_no, and callers compare against
		// "" to skip such rows.
		String fieldValue = "";
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			fieldValue = cursor.getString(cursor.getColumnIndex(fieldName));
			
			cursor.close();
		}
		else
		{
			cursor.close();
		}
		
		return fieldValue;
	}
	
	public void addToShoppingList(String refNo, String ingredient)
	{
		// The lookup first keeps the same ref_no and ingredient pair from being inserted twice.
		Cursor eCursor = database.rawQuery("SELECT ingredients FROM Shopping_list WHERE ref_no = ? AND ingredients = ?", 
				new String[]{refNo, ingredient});
		
		if(eCursor.getCount() == 0)
		{
			ContentValues values = new ContentValues();
			values.put("ref_no", refNo);
			values.put("ingredients", ingredient);
			
			database.insert("Shopping_list", null, values);
		}
		
		eCursor.close();
	}
	
	public void removeFromShoppingList(String refNo, String ingredient)
	{
		// Removes every row matching the pair; with no match nothing changes.
		database.delete("Shopping_list", "ref_no = ? AND ingredients = ?", new String[]{refNo, ingredient});
	}
	
	public ArrayList<ShoppingGroup> getShoppingGroups()
	{
		ArrayList<String> group = new ArrayList<String>();
		// Collects each distinct ref_no that has at least one shopping item, one group per recipe.
		Cursor cursor = database.rawQuery("SELECT ref_no FROM Shopping_list GROUP BY ref_no", null);
		
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			do
			{
				String refNo = cursor.getString(cursor.getColumnIndex("ref_no"));
				group.add(refNo); 
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		
		ArrayList<ShoppingGroup> shoppingGroup = new ArrayList<ShoppingGroup>();
		
		for(int i=0; i<group.size(); i++)
		{
			ShoppingGroup recipe = new ShoppingGroup();
			String refNo = group.get(i);
			recipe.refNumber = refNo;
			// Two separate single-column queries fetch the title and image for the group's recipe.
			recipe.title = getRecipeField(refNo, "recipes");
			recipe.imageUrl = getRecipeField(refNo, "image_url");
			// A ref_no with no row in Recipes yields an empty title, and its group, together with
			// its items, is left out of the result.
			if(!recipe.title.equals(""))
			{
				Cursor ingrCursor = database.rawQuery("SELECT ingredients FROM Shopping_list WHERE ref_no = ?", 
						new String[]{group.get(i)});
				ArrayList<Ingredient> ingredientList = new ArrayList<Ingredient>();
				
				if(ingrCursor.getCount() > 0)
				{
					ingrCursor.moveToFirst();
					do
					{
						Ingredient ingredient = new Ingredient();
						// Only the stored ingredient text is copied; the Ingredient has no
						// quantity or measurement set here.
						String ingr = ingrCursor.getString(ingrCursor.getColumnIndex("ingredients"));
						ingredient.name = ingr;
						ingredientList.add(ingredient);
					}
					while(ingrCursor.moveToNext());
				}
				ingrCursor.close();
				
				recipe.ingredients = ingredientList;
				
				shoppingGroup.add(recipe);
			}
		}
		
		return shoppingGroup;
	}
	
	public boolean isInShoppingList(String refNo, String ingredient)
	{
		Cursor cursor = database.rawQuery("SELECT ingredients FROM Shopping_list WHERE ref_no = ? AND ingredients = ?", 
				new String[]{refNo, ingredient});
		
		if(cursor.getCount() > 0)
		{
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}
	
	public void clearShoppingList(String refNo)
	{
		// Drops all shopping items for one recipe, leaving other recipes' items intact.
		database.delete("Shopping_list", "ref_no = ?", new String[]{refNo});
	}
	
	public void deleteMealPlan(String id)
	{
		database.delete("Meal_planner", "id = ?", new String[]{id});
	}
	
	public boolean addMealPlan(ArrayList<MealPlan> mealPlanList)
	{
		boolean state = false;
		
		// Only the first plan in the list is read, so the list must hold at least one entry and
		// any further entries are ignored.
		MealPlan mealplan = mealPlanList.get(0);
		Cursor cursor = database.rawQuery("SELECT * FROM Meal_planner WHERE date = ? AND time = ? AND event_name = ?", 
				new String[]{mealplan.date, mealplan.time, mealplan.eventName});
		
		// A plan with the same date, time and event name already present is treated as a
		// duplicate: nothing is inserted and false is returned.
		if(cursor.getCount() > 0)
		{
			state = false;
			cursor.close();
		}
		else
		{
			ContentValues values = new ContentValues();
			values.put("event_name", mealplan.eventName);
			values.put("date", mealplan.date);
			values.put("time", mealplan.time);
			values.put("ref_no", mealplan.refNo);
			
			database.insert("Meal_planner", null, values);
			state = true;
			cursor.close();
		}
		
		return state;
	}
	
	public ArrayList<Object> getMealPlanFor(String date, String time)
	{
		ArrayList<Object> mealPlan = new ArrayList<Object>();
		// When several plans share the date and time, only the first row the cursor returns is
		// used.
		Cursor cursor = database.rawQuery("SELECT * FROM Meal_planner WHERE date = ? AND time = ?", new String[]{date, time});
		
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			
			String eventName = cursor.getString(cursor.getColumnIndex("event_name"));
			String refNo = cursor.getString(cursor.getColumnIndex("ref_no"));
			String recipeTitle = getRecipeField(refNo, "recipes");
			
			// The result is always three elements in fixed order: event name, recipe title and a
			// Boolean saying whether a plan was found.
			mealPlan.add(eventName); // Event name
			mealPlan.add(recipeTitle); // Recipe title
			
			mealPlan.add(true);
		}
		else
		{
			// The "No" strings fill the two text slots when nothing is planned, so callers can
			// read all three positions either way.
			mealPlan.add("No");
			mealPlan.add("No");
			
			mealPlan.add(false);
		}

		cursor.close();
		return mealPlan;
	}
	
	public ArrayList<MealPlan> getMealPlans()
	{
		ArrayList<MealPlan> mealPlans = new ArrayList<MealPlan>();
		Cursor cursor = database.rawQuery("SELECT * FROM Meal_planner", null);
		
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			
			do
			{
				MealPlan mealPlan = new MealPlan();
				mealPlan.id = cursor.getString(cursor.getColumnIndex("id"));
				mealPlan.eventName = cursor.getString(cursor.getColumnIndex("event_name"));
				// Chained assignments keep the date and ref_no in locals for the upcoming check
				// and the recipe lookups.
				String date = mealPlan.date = cursor.getString(cursor.getColumnIndex("date"));
				mealPlan.time = cursor.getString(cursor.getColumnIndex("time"));
				String refNo = mealPlan.refNo = cursor.getString(cursor.getColumnIndex("ref_no"));
				// Each row triggers seven getRecipeField queries, one per copied recipe column.
				mealPlan.title = getRecipeField(refNo, "recipes");
				mealPlan.directions = getRecipeField(refNo, "directions");
				mealPlan.recipesCategories = getRecipeField(refNo, "recipes_categories");
				mealPlan.cookingTime = getRecipeField(refNo, "cooking_time");
				mealPlan.preparationTime = getRecipeField(refNo, "preparation_time");
				mealPlan.serving = getRecipeField(refNo, "serving");
				mealPlan.imageUrl = getRecipeField(refNo, "image_url");
				
				// Plans dated before today, or with a date that does not parse, are left out, as
				// are plans whose recipe row is missing.
				if(isUpcoming(date))
				{
					if(!mealPlan.title.equals(""))
					{
						mealPlans.add(mealPlan);
					}
				}
			}
			while(cursor.moveToNext());
		}
		
		cursor.close();
		return mealPlans;
	}
	
	/**
	 * Formatting now and parsing it back drops the time of day, so "now" becomes midnight today. A
	 * plan dated today compares equal and counts as upcoming. A date that does not parse does not.
	 */
	private boolean isUpcoming(String mealPlanDate)
	{
		Calendar calendar = Calendar.getInstance();
		String dateNow = dateFormat.format(calendar.getTime());
		
		Date now = parseDate(dateNow);
		Date scheduledDate = parseDate(mealPlanDate);
		// An unparseable stored date returns false before the comparison, so it cannot reach
		// compareTo.
		if(scheduledDate == null) return false;
		
		// compareTo is negative when the plan is before today's midnight, zero on the same day and
		// positive afterwards.
		int result = scheduledDate.compareTo(now);
		
		return (result >= 0) ? true : false;
	}
	
	private Date parseDate(String stringDate)
	{
		Date date = null;
		try
		{
			// parse reads from the start of the string and needs the pattern to match; on failure
			// the exception is caught and null is returned.
			date = dateFormat.parse(stringDate);
		}
		catch(ParseException pe)
		{
			
		}
		return date;
	}
	
	/******************************* User details table *******************************/
	
	public boolean hasUserDetails()
	{
		Cursor cursor = database.rawQuery("SELECT * FROM User_details", null);
		
		if(cursor.getCount() > 0)
		{
			cursor.close();
			return true;
		}
		
		cursor.close();
		return false;
	}
	
	public boolean saveUserDetails(List<String> userDetails)
	{
		boolean state = false;
		ContentValues values = new ContentValues();
		
		// An empty first entry makes the second entry the user id; otherwise the first is used and
		// the second is ignored.
		if(userDetails.get(0).equals(""))
		{
			values.put("user_id", userDetails.get(1));
		}
		else
		{
			values.put("user_id", userDetails.get(0));
		}
		
		// Fixed positions: 2 email, 3 birthday, 4 gender, 5 first name, 6 last name, 7 image, so
		// the list needs at least eight entries.
		values.put("email", userDetails.get(2));
		values.put("birthday", userDetails.get(3));
		values.put("gender", userDetails.get(4));
		values.put("first_name", userDetails.get(5));
		values.put("last_name", userDetails.get(6));
		values.put("image", userDetails.get(7));
		
		// SQLiteDatabase.insert returns -1 on failure, so state is true only when a row was
		// written.
		state = database.insert("User_details", null, values) != -1;
		
		return state;
	}
	
	public void clearUserDetails()
	{
		database.execSQL("DELETE FROM User_details");
	}
	
	public byte[] getUserImage()
	{
		byte[] image = null;
		Cursor cursor = database.rawQuery("SELECT image FROM User_details", null);
		
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			// Every row is visited and each overwrites the last, so the image of the final row is
			// returned; with no rows the result is null.
			do
			{
				image = cursor.getBlob(cursor.getColumnIndex("image"));
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		
		return image;
	}
	
	public String getUserFullName()
	{
		String fullName = null;
		Cursor cursor = database.rawQuery("SELECT first_name, last_name FROM User_details", null);
		
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			do
			{
				String firstName = cursor.getString(cursor.getColumnIndex("first_name"));
				String lastName = cursor.getString(cursor.getColumnIndex("last_name"));
				
				// As with the image, the last row wins; a null part is concatenated as the text
				// "null".
				fullName = firstName+" "+lastName;
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		return fullName;
	}
	
	public String getUserId()
	{
		// Stays empty when User_details has no row; otherwise the first row's user_id is returned.
		String userId = "";
		
		Cursor cursor = database.rawQuery("SELECT user_id FROM User_details", null);
		
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			userId = cursor.getString(cursor.getColumnIndex("user_id"));
		}
		cursor.close();
		
		return userId;
	}
	
	/******************************* Likes table *******************************/
	
	public boolean isLiked(String userId, String refNo)
	{
		boolean state = false;
		Cursor cursor = database.rawQuery("SELECT * FROM Likes_table WHERE user_id = ? AND ref_no = ?", 
				new String[]{userId, refNo});
		// True when at least one row matches both the user and the recipe.
		if(cursor.getCount() > 0)
		{
			cursor.close();
			
			state = true;
		}
		else
		{
			cursor.close();
			
			state = false;
		}
		
		return state;
	}
	
	public void saveLikes(ArrayList<String> likes, String userId)
	{
		ContentValues values = new ContentValues();
		
		for(int i=0; i<likes.size(); i++)
		{
			String refNo;
			// The same ContentValues is reused, with both keys rewritten each pass.
			values.put("user_id", userId);
			
			refNo = likes.get(i);
			values.put("ref_no", refNo);
			
			// The existence check matches ref_no alone, so a ref_no already present in Likes_table
			// for any user is not inserted again.
			Cursor cursor = database.rawQuery("SELECT * FROM Likes_table WHERE ref_no = ?", 
					new String[]{refNo});
			
			if(cursor.getCount() == 0)
			{
				database.insert("Likes_table", null, values);
			}
			
			cursor.close();
		}
	}
	
	public void clearLikes()
	{
		// A null where clause deletes every row, for all users.
		database.delete("Likes_table", null, null);
	}
	
	public void addLike(String userId, String refNo)
	{
		ContentValues values = new ContentValues();
		
		values.put("user_id", userId);
		values.put("ref_no", refNo);
		database.insert("Likes_table", null, values);
		
		int likesCount = 0;
		
		// likes_count is read as an integer, so a stored "12" becomes 12 and is written back as
		// 13; with no recipe row the count starts at 0 and the update below matches nothing.
		Cursor cursor = database.rawQuery("SELECT likes_count FROM Recipes WHERE ref_no = ?", new String[]{refNo});
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			likesCount = cursor.getInt(cursor.getColumnIndex("likes_count"));
		}
		cursor.close();
		
		likesCount++;
		ContentValues recipeValues = new ContentValues();
		recipeValues.put("likes_count", likesCount);
		
		database.update("Recipes", recipeValues, "ref_no = ?", new String[]{refNo});
	}
	
	public void removeLike(String userId, String refNo)
	{
		// Only the like row is removed; the recipe's likes_count is not changed here.
		database.delete("Likes_table", "user_id = ? AND ref_no = ?", new String[]{userId, refNo});
	}
	
	public Cursor getRecipeCursor(String refNo)
	{
		// A found cursor is returned open and positioned before the first row; the caller must
		// move and close it.
		Cursor cursor = database.rawQuery("SELECT * FROM Recipes WHERE ref_no = ?", new String[]{refNo});
		
		if(cursor.getCount() > 0)
		{
			return cursor;
		}
		
		cursor.close();
		return null;
	}
	
	public ArrayList<Recipe> getLikedRecipes(String userId)
	{
		ArrayList<Recipe> likedRecipes = new ArrayList<Recipe>();
		// GROUP BY collapses repeated likes of one recipe into a single entry for this user.
		Cursor cursor = database.rawQuery("SELECT ref_no FROM Likes_table WHERE user_id = ? GROUP BY ref_no", 
				new String[]{userId});
		
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			do
			{
				String refNo = cursor.getString(cursor.getColumnIndex("ref_no"));
				Cursor recipeCursor = getRecipeCursor(refNo);
				// Liked ref_nos with no matching recipe row get a null cursor and are left out of
				// the list.
				if(recipeCursor != null)
				{
					Recipe recipe = new Recipe();
					if(recipeCursor.getCount() > 0)
					{
						recipeCursor.moveToFirst();
						
						recipe.refNo = recipeCursor.getString(recipeCursor.getColumnIndex("ref_no"));
						recipe.name = recipeCursor.getString(recipeCursor.getColumnIndex("recipes"));
						recipe.recipesCategories = recipeCursor.getString(recipeCursor.getColumnIndex("recipes_categories"));
						recipe.category = recipeCursor.getString(recipeCursor.getColumnIndex("categories"));
						recipe.preparationTime = recipeCursor.getString(recipeCursor.getColumnIndex("preparation_time"));
						recipe.cookingTime = recipeCursor.getString(recipeCursor.getColumnIndex("cooking_time"));
						recipe.serving = recipeCursor.getString(recipeCursor.getColumnIndex("serving"));
						recipe.likesCount = recipeCursor.getString(recipeCursor.getColumnIndex("likes_count"));
						recipe.favouritesCount = recipeCursor.getString(recipeCursor.getColumnIndex("favourites_count"));
						recipe.directions = recipeCursor.getString(recipeCursor.getColumnIndex("directions"));
						recipe.imageUrl = recipeCursor.getString(recipeCursor.getColumnIndex("image_url"));
					}
					// Closes the cursor handed over by getRecipeCursor, which this loop owns once
					// it is returned.
					recipeCursor.close();
					
					likedRecipes.add(recipe);
				}
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		
		return likedRecipes;
	}
}
