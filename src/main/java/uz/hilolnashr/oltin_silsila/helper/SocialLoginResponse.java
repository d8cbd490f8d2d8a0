package uz.hilolnashr.oltin_silsila.helper;

/**
 * Response type of SocialBackend's socialsignup call; nothing reads its fields.
 */
public class SocialLoginResponse {
}
