CREATE TABLE exercise_detail (exercise_id INTEGER PRIMARY KEY, exercise_name TEXT, exercise_img TEXT, exercise_detail TEXT);
CREATE TABLE exercise (id INTEGER PRIMARY KEY AUTOINCREMENT, main_cat_id INTEGER, exercise_id INTEGER, duration TEXT);
CREATE TABLE workout_list (id INTEGER PRIMARY KEY AUTOINCREMENT, exercise_id INTEGER, duration TEXT, position INTEGER);
CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, exercise_id TEXT);
CREATE TABLE daily_exercise (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, exercise TEXT, description TEXT, duration TEXT);
CREATE TABLE reminder (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT, repeat TEXT, ison TEXT);

INSERT INTO exercise_detail VALUES
(1, 'Push Ups', 'push_ups', '<p>Lie face down, hands under the shoulders. <b>Push</b> the body up until the arms are straight, then lower it.</p>'),
(2, 'Bench Dips', '', '<p>Hands on a bench behind you, legs out. <b>Bend</b> the elbows to lower the body, then push back up.</p>'),
(3, 'Squats', 'squats', '<p>Feet shoulder-width apart. <b>Lower</b> the hips as if sitting down, then stand up.</p>'),
(4, 'Lunges', 'lunges', '<p>Step forward and <b>bend</b> both knees to ninety degrees, then step back.</p>'),
(5, 'Crunches', 'crunches', '<p>Lie on the back, knees bent. <b>Lift</b> the shoulders towards the knees, then lower them.</p>'),
(6, 'Plank', 'plank', '<p>Rest on the forearms and toes and <b>hold</b> the body in a straight line.</p>'),
(7, 'Bicep Curls', 'bicep_curls', '<p>Hold a weight in each hand and <b>curl</b> them up to the shoulders, then lower them.</p>'),
(8, 'Jumping Jacks', 'jumping_jacks', '<p><b>Jump</b> the feet apart while raising the arms, then jump back.</p>');

INSERT INTO exercise (main_cat_id, exercise_id, duration) VALUES
(1, 1, '00:30'), (1, 2, '00:30'), (1, 6, '00:40'),
(2, 3, '00:30'), (2, 4, '00:30'), (2, 8, '00:45'),
(3, 5, '00:30'), (3, 6, '00:40'), (3, 8, '00:30'),
(4, 7, '00:30'), (4, 2, '00:30'), (4, 1, '00:30');

INSERT INTO workout_list (exercise_id, duration, position) VALUES
(8, '00:30', 0), (1, '00:30', 1), (3, '00:30', 2), (5, '00:30', 3), (6, '00:40', 4), (2, '00:30', 5);
